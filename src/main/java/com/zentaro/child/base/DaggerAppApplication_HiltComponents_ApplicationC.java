/*
 * Builds the app-wide object graph and hands its parts to activities, fragments, dialogs and
 * services: a Room database and five DAOs, an OkHttp client, Retrofit and an ApiService, an
 * AppExecutors, and repositories built from these. Application-level objects are created on first
 * use and then kept, using a double-checked lock per field with a MemoizedSentinel as placeholder
 * and lock. Callers build this component through Builder, then obtain nested components in order:
 * retained activity, then activity, then fragment and view, with services built from the
 * application level. Each nested component reaches the kept singletons through the outer instance.
 * Integer-keyed SwitchingProvider classes turn Provider.get() calls into calls on the matching
 * getter, so objects are created only when requested.
 */
package com.zentaro.child.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zentaro.child.MainActivity;
import com.zentaro.child.api.ApiModule;
import com.zentaro.child.api.ApiModule_ProvideApiServiceFactory;
import com.zentaro.child.api.ApiModule_ProvideBaseUrlFactory;
import com.zentaro.child.api.ApiModule_ProvideOkHttpClientFactory;
import com.zentaro.child.api.ApiModule_ProvideRetrofitFactory;
import com.zentaro.child.api.ApiService;
import com.zentaro.child.api.AppExecutors;
import com.zentaro.child.db.AppRoomDataBase;
import com.zentaro.child.db.DBModule;
import com.zentaro.child.db.DBModule_ProvideDbFactory;
import com.zentaro.child.db.DBModule_ProvideDownloadAudioDaoFactory;
import com.zentaro.child.db.DBModule_ProvideDownloadTempAudioDaoFactory;
import com.zentaro.child.db.DBModule_ProvideLikeAudioDaoFactory;
import com.zentaro.child.db.DBModule_ProvidePlayAudioDaoFactory;
import com.zentaro.child.db.DBModule_ProvidePlayHistoryAudioDaoFactory;
import com.zentaro.child.db.dao.DownloadAudioDao;
import com.zentaro.child.db.dao.DownloadTempAudioDao;
import com.zentaro.child.db.dao.LikeAudioDao;
import com.zentaro.child.db.dao.PlayAudioDao;
import com.zentaro.child.db.dao.PlayHistoryAudioDao;
import com.zentaro.child.download.DownLoadService;
import com.zentaro.child.download.DownLoadService_MembersInjector;
import com.zentaro.child.download.DownloadViewModel_AssistedFactory;
import com.zentaro.child.download.DownloadViewModel_AssistedFactory_Factory;
import com.zentaro.child.player.MusicService;
import com.zentaro.child.player.MusicService_MembersInjector;
import com.zentaro.child.repository.AudioMoreFunctionRepository;
import com.zentaro.child.repository.BatchSelectDownloadRepository;
import com.zentaro.child.repository.BookRepository;
import com.zentaro.child.repository.DownloadRepository;
import com.zentaro.child.repository.HomeRepository;
import com.zentaro.child.repository.LikeAudioRepository;
import com.zentaro.child.repository.MusicRepository;
import com.zentaro.child.repository.PlayRepository;
import com.zentaro.child.ui.book.BatchDownloadActivity;
import com.zentaro.child.ui.book.BatchSelectDownloadActivity;
import com.zentaro.child.ui.book.BookAudioActivity;
import com.zentaro.child.ui.book.dialog.AudioMoreFunctionDialog;
import com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel_AssistedFactory;
import com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.book.model.BatchDownloadViewModel_AssistedFactory;
import com.zentaro.child.ui.book.model.BatchDownloadViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel_AssistedFactory;
import com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.book.model.BookAudioViewModel_AssistedFactory;
import com.zentaro.child.ui.book.model.BookAudioViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.home.HomeActivity;
import com.zentaro.child.ui.home.LikeAudioActivity;
import com.zentaro.child.ui.home.model.HomeViewModel_AssistedFactory;
import com.zentaro.child.ui.home.model.HomeViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.home.model.LikeAudioViewModel_AssistedFactory;
import com.zentaro.child.ui.home.model.LikeAudioViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.play.PlayerActivity;
import com.zentaro.child.ui.play.dialog.PlayListDialog;
import com.zentaro.child.ui.play.dialog.SpeedDialog;
import com.zentaro.child.ui.play.dialog.TimerDialog;
import com.zentaro.child.ui.play.model.PlayListViewModel_AssistedFactory;
import com.zentaro.child.ui.play.model.PlayListViewModel_AssistedFactory_Factory;
import com.zentaro.child.ui.play.model.PlayerViewModel_AssistedFactory;
import com.zentaro.child.ui.play.model.PlayerViewModel_AssistedFactory_Factory;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Needed because SwitchingProvider.get casts results to T and the view-model map stores
 * differently typed providers through raw Provider casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppApplication_HiltComponents_ApplicationC extends AppApplication_HiltComponents.ApplicationC {
  // Supplies the Application object passed to the database factory and to each ViewModel factory;
  // Builder.build refuses to proceed without it.
  private final ApplicationContextModule applicationContextModule;

  // Either supplied to Builder or created there with its no-argument constructor; used only to
  // create the database and its DAOs.
  private final DBModule dBModule;

  // Either supplied to Builder or created there by default; used to create the HTTP client, base
  // URL, Retrofit and ApiService.
  private final ApiModule apiModule;

  // Holds a MemoizedSentinel until getAppRoomDataBase first runs, then the database itself;
  // volatile so a thread that reads a non-sentinel value also sees the fully built object. Each
  // memoized field below has its own sentinel, so each field has its own lock.
  private volatile Object appRoomDataBase = new MemoizedSentinel();

  private volatile Object playAudioDao = new MemoizedSentinel();

  private volatile Object playHistoryAudioDao = new MemoizedSentinel();

  private volatile Object likeAudioDao = new MemoizedSentinel();

  private volatile Object playRepository = new MemoizedSentinel();

  private volatile Object downloadAudioDao = new MemoizedSentinel();

  private volatile Object downloadTempAudioDao = new MemoizedSentinel();

  private volatile Object appExecutors = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object likeAudioRepository = new MemoizedSentinel();

  // Null until getPlayRepositoryProvider first runs; not guarded by a lock, so two threads may
  // each create one, but both delegate to getPlayRepository and so yield the same kept repository.
  private volatile Provider<PlayRepository> playRepositoryProvider;

  private volatile Provider<LikeAudioRepository> likeAudioRepositoryProvider;

  // Only Builder.build calls this, after it has filled in default modules and checked the required
  // context module.
  private DaggerAppApplication_HiltComponents_ApplicationC(ApiModule apiModuleParam,
      ApplicationContextModule applicationContextModuleParam, DBModule dBModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.dBModule = dBModuleParam;
    this.apiModule = apiModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  // Double-checked locking: a quick unlocked read skips all locking once the database exists;
  // otherwise it locks on the sentinel object just read, re-reads the field in case another thread
  // finished first, and only then builds the database. For example, two threads arriving together
  // both see the sentinel, one builds while the other waits, and the waiting thread's re-read
  // finds the database and returns it.
  private AppRoomDataBase getAppRoomDataBase() {
    Object local = appRoomDataBase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appRoomDataBase;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvideDbFactory.provideDb(dBModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          // DoubleCheck.reentrantCheck stores the new value, but throws if a nested call during
          // creation already stored a different instance in this field.
          appRoomDataBase = DoubleCheck.reentrantCheck(appRoomDataBase, local);
        }
      }
    }
    return (AppRoomDataBase) local;
  }

  // Holds this DAO's sentinel lock while calling getAppRoomDataBase, which takes the database's
  // own lock; the first DAO request therefore also creates the database.
  private PlayAudioDao getPlayAudioDao() {
    Object local = playAudioDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = playAudioDao;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvidePlayAudioDaoFactory.providePlayAudioDao(dBModule, getAppRoomDataBase());
          playAudioDao = DoubleCheck.reentrantCheck(playAudioDao, local);
        }
      }
    }
    return (PlayAudioDao) local;
  }

  // Same pattern as the other DAO getters: memoized once, created from the one shared database
  // instance.
  private PlayHistoryAudioDao getPlayHistoryAudioDao() {
    Object local = playHistoryAudioDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = playHistoryAudioDao;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvidePlayHistoryAudioDaoFactory.providePlayHistoryAudioDao(dBModule, getAppRoomDataBase());
          playHistoryAudioDao = DoubleCheck.reentrantCheck(playHistoryAudioDao, local);
        }
      }
    }
    return (PlayHistoryAudioDao) local;
  }

  // The single LikeAudioDao is shared by the play, like-audio, and more-function repositories.
  private LikeAudioDao getLikeAudioDao() {
    Object local = likeAudioDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = likeAudioDao;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvideLikeAudioDaoFactory.provideLikeAudioDao(dBModule, getAppRoomDataBase());
          likeAudioDao = DoubleCheck.reentrantCheck(likeAudioDao, local);
        }
      }
    }
    return (LikeAudioDao) local;
  }

  // Creating the repository first creates or reuses three DAOs, so one call can build the database
  // and three DAOs in a row. The instance kept here is the one injected into every player activity
  // and player dialog and returned by provider id 0.
  private PlayRepository getPlayRepository() {
    Object local = playRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = playRepository;
        if (local instanceof MemoizedSentinel) {
          local = new PlayRepository(getPlayAudioDao(), getPlayHistoryAudioDao(), getLikeAudioDao());
          playRepository = DoubleCheck.reentrantCheck(playRepository, local);
        }
      }
    }
    return (PlayRepository) local;
  }

  // Shared by LikeAudioRepository, HomeRepository, MusicRepository, AudioMoreFunctionRepository
  // and every DownloadRepository instance.
  private DownloadAudioDao getDownloadAudioDao() {
    Object local = downloadAudioDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = downloadAudioDao;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvideDownloadAudioDaoFactory.provideDownloadAudioDao(dBModule, getAppRoomDataBase());
          downloadAudioDao = DoubleCheck.reentrantCheck(downloadAudioDao, local);
        }
      }
    }
    return (DownloadAudioDao) local;
  }

  // Shared by the download, batch-select and home repositories.
  private DownloadTempAudioDao getDownloadTempAudioDao() {
    Object local = downloadTempAudioDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = downloadTempAudioDao;
        if (local instanceof MemoizedSentinel) {
          local = DBModule_ProvideDownloadTempAudioDaoFactory.provideDownloadTempAudioDao(dBModule, getAppRoomDataBase());
          downloadTempAudioDao = DoubleCheck.reentrantCheck(downloadTempAudioDao, local);
        }
      }
    }
    return (DownloadTempAudioDao) local;
  }

  // Built with a plain constructor rather than through a module, yet still kept as a single
  // instance for the whole app.
  private AppExecutors getAppExecutors() {
    Object local = appExecutors;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appExecutors;
        if (local instanceof MemoizedSentinel) {
          local = new AppExecutors();
          appExecutors = DoubleCheck.reentrantCheck(appExecutors, local);
        }
      }
    }
    return (AppExecutors) local;
  }

  // The first Retrofit request triggers this; afterwards every network object reuses this one
  // client.
  private OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(apiModule);
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  // Combines the kept client with the base URL from ApiModule; since the result is memoized, the
  // base URL is read only once for the app's lifetime.
  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = ApiModule_ProvideRetrofitFactory.provideRetrofit(apiModule, getOkHttpClient(), ApiModule_ProvideBaseUrlFactory.provideBaseUrl(apiModule));
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  // Calling this first builds the whole chain in order: ApiService needs Retrofit, which needs the
  // OkHttp client; later calls return the kept service without touching the other two.
  private ApiService getApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          local = ApiModule_ProvideApiServiceFactory.provideApiService(apiModule, getRetrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  // Kept as a single instance and exposed to LikeAudioViewModel through provider id 1, so every
  // such view model shares it.
  private LikeAudioRepository getLikeAudioRepository() {
    Object local = likeAudioRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = likeAudioRepository;
        if (local instanceof MemoizedSentinel) {
          local = new LikeAudioRepository(getPlayAudioDao(), getLikeAudioDao(), getDownloadAudioDao());
          likeAudioRepository = DoubleCheck.reentrantCheck(likeAudioRepository, local);
        }
      }
    }
    return (LikeAudioRepository) local;
  }

  // Lazily creates the outer SwitchingProvider with id 0, which resolves to getPlayRepository;
  // each get() returns the same kept repository.
  private Provider<PlayRepository> getPlayRepositoryProvider() {
    Provider<PlayRepository> result = playRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(0);
      playRepositoryProvider = result;
    }
    return result;
  }

  // Id 1 in the outer SwitchingProvider resolves to getLikeAudioRepository.
  private Provider<LikeAudioRepository> getLikeAudioRepositoryProvider() {
    Provider<LikeAudioRepository> result = likeAudioRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(1);
      likeAudioRepositoryProvider = result;
    }
    return result;
  }

  // Injects nothing: the application object receives no members from this graph.
  @Override
  public void injectAppApplication(AppApplication appApplication) {
  }

  // Every call yields a fresh builder, and every build of it a fresh retained component; these
  // hold no state of their own.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  // Each service built from this builder receives newly built repositories backed by the shared
  // DAOs.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // Fluent builder; each setter rejects null through Preconditions.checkNotNull, and only
  // applicationContextModule must be set before build.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DBModule dBModule;

    private ApiModule apiModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Missing ApiModule or DBModule is replaced with a default instance; a missing
     * ApplicationContextModule makes checkBuilderRequirement throw, so no component can exist
     * without an application context.
     */
    public AppApplication_HiltComponents.ApplicationC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerAppApplication_HiltComponents_ApplicationC(apiModule, applicationContextModule, dBModule);
    }
  }

  // Stateless builder; the retained component it returns simply hands out activity component
  // builders.
  private final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public AppApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  // Has no fields of its own; its only job is to start an activity component for a given Activity.
  private final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * The Activity must be supplied before build; checkBuilderRequirement throws if it was never
     * set.
     */
    private final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public AppApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component: holds its Activity and lazily created providers, each a
     * SwitchingProvider of this class with an id from 0 to 14. Unlike the application level, the
     * repositories and assisted factories it supplies are not kept; each Provider.get() builds a
     * new one from the shared DAOs and network objects.
     */
    private final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
      private final Activity activity;

      private volatile Provider<AudioMoreFunctionViewModel_AssistedFactory> audioMoreFunctionViewModel_AssistedFactoryProvider;

      private volatile Provider<AudioMoreFunctionRepository> audioMoreFunctionRepositoryProvider;

      private volatile Provider<BaseViewModel_AssistedFactory> baseViewModel_AssistedFactoryProvider;

      private volatile Provider<BatchDownloadViewModel_AssistedFactory> batchDownloadViewModel_AssistedFactoryProvider;

      private volatile Provider<DownloadRepository> downloadRepositoryProvider;

      private volatile Provider<BatchSelectDownloadViewModel_AssistedFactory> batchSelectDownloadViewModel_AssistedFactoryProvider;

      private volatile Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider;

      private volatile Provider<BookAudioViewModel_AssistedFactory> bookAudioViewModel_AssistedFactoryProvider;

      private volatile Provider<BookRepository> bookRepositoryProvider;

      private volatile Provider<DownloadViewModel_AssistedFactory> downloadViewModel_AssistedFactoryProvider;

      private volatile Provider<HomeViewModel_AssistedFactory> homeViewModel_AssistedFactoryProvider;

      private volatile Provider<HomeRepository> homeRepositoryProvider;

      private volatile Provider<LikeAudioViewModel_AssistedFactory> likeAudioViewModel_AssistedFactoryProvider;

      private volatile Provider<PlayListViewModel_AssistedFactory> playListViewModel_AssistedFactoryProvider;

      private volatile Provider<PlayerViewModel_AssistedFactory> playerViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;

      }

      /**
       * Injects nothing; these activities have no members bound here.
       */
      @Override
      public void injectBatchDownloadActivity(BatchDownloadActivity batchDownloadActivity) {
      }

      @Override
      public void injectBatchSelectDownloadActivity(
          BatchSelectDownloadActivity batchSelectDownloadActivity) {
      }

      /**
       * Delegates to a helper that sets the shared PlayRepository on the activity.
       */
      @Override
      public void injectBookAudioActivity(BookAudioActivity bookAudioActivity) {
        injectBookAudioActivity2(bookAudioActivity);
      }

      @Override
      public void injectHomeActivity(HomeActivity homeActivity) {
        injectHomeActivity2(homeActivity);
      }

      @Override
      public void injectLikeAudioActivity(LikeAudioActivity likeAudioActivity) {
        injectLikeAudioActivity2(likeAudioActivity);
      }

      @Override
      public void injectPlayerActivity(PlayerActivity playerActivity) {
        injectPlayerActivity2(playerActivity);
      }

      /**
       * Injects nothing into MainActivity.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      /**
       * Returns a one-element set, and each call builds a new factory and a new view-model map.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Passes the repository provider rather than a repository, so the repository is built only
       * when the factory calls get(), and each such call yields a new one.
       */
      private AudioMoreFunctionViewModel_AssistedFactory getAudioMoreFunctionViewModel_AssistedFactory(
          ) {
        return AudioMoreFunctionViewModel_AssistedFactory_Factory.newInstance(getAudioMoreFunctionRepositoryProvider());
      }

      /**
       * A new repository each call, sharing the application-level DAOs.
       */
      private AudioMoreFunctionRepository getAudioMoreFunctionRepository() {
        return new AudioMoreFunctionRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getLikeAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadAudioDao());
      }

      /**
       * Creates the id-0 provider once per activity component; the field is not locked, so a race
       * may create two, and both resolve to the same getter.
       */
      private Provider<AudioMoreFunctionViewModel_AssistedFactory> getAudioMoreFunctionViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioMoreFunctionViewModel_AssistedFactory> result = audioMoreFunctionViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(0);
          audioMoreFunctionViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private Provider<AudioMoreFunctionRepository> getAudioMoreFunctionRepositoryProvider() {
        Provider<AudioMoreFunctionRepository> result = audioMoreFunctionRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(1);
          audioMoreFunctionRepositoryProvider = result;
        }
        return result;
      }

      /**
       * Built with a plain constructor and given the application-level PlayRepository provider, so
       * every BaseViewModel uses the single kept PlayRepository.
       */
      private BaseViewModel_AssistedFactory getBaseViewModel_AssistedFactory() {
        return new BaseViewModel_AssistedFactory(DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepositoryProvider());
      }

      private Provider<BaseViewModel_AssistedFactory> getBaseViewModel_AssistedFactoryProvider() {
        Provider<BaseViewModel_AssistedFactory> result = baseViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(2);
          baseViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * The batch-download view model factory receives the provider for id 4, meaning a fresh
       * DownloadRepository each time it asks.
       */
      private BatchDownloadViewModel_AssistedFactory getBatchDownloadViewModel_AssistedFactory() {
        return BatchDownloadViewModel_AssistedFactory_Factory.newInstance(getDownloadRepositoryProvider());
      }

      private Provider<BatchDownloadViewModel_AssistedFactory> getBatchDownloadViewModel_AssistedFactoryProvider(
          ) {
        Provider<BatchDownloadViewModel_AssistedFactory> result = batchDownloadViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(3);
          batchDownloadViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * Not memoized: activities get their own instances here, separate from the ones ServiceCImpl
       * builds for DownLoadService.
       */
      private DownloadRepository getDownloadRepository() {
        return new DownloadRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadTempAudioDao());
      }

      private Provider<DownloadRepository> getDownloadRepositoryProvider() {
        Provider<DownloadRepository> result = downloadRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(4);
          downloadRepositoryProvider = result;
        }
        return result;
      }

      /**
       * Needs two providers, ids 4 and 6, so it can obtain both a download repository and a
       * batch-select repository on demand.
       */
      private BatchSelectDownloadViewModel_AssistedFactory getBatchSelectDownloadViewModel_AssistedFactory(
          ) {
        return BatchSelectDownloadViewModel_AssistedFactory_Factory.newInstance(getDownloadRepositoryProvider(), getBatchSelectDownloadRepositoryProvider());
      }

      private Provider<BatchSelectDownloadViewModel_AssistedFactory> getBatchSelectDownloadViewModel_AssistedFactoryProvider(
          ) {
        Provider<BatchSelectDownloadViewModel_AssistedFactory> result = batchSelectDownloadViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(5);
          batchSelectDownloadViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * Needs the executor, the ApiService and the temp-download DAO; the first such request
       * builds the OkHttp, Retrofit and ApiService chain if nothing else has.
       */
      private BatchSelectDownloadRepository getBatchSelectDownloadRepository() {
        return new BatchSelectDownloadRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getAppExecutors(), DaggerAppApplication_HiltComponents_ApplicationC.this.getApiService(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadTempAudioDao());
      }

      private Provider<BatchSelectDownloadRepository> getBatchSelectDownloadRepositoryProvider() {
        Provider<BatchSelectDownloadRepository> result = batchSelectDownloadRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(6);
          batchSelectDownloadRepositoryProvider = result;
        }
        return result;
      }

      private BookAudioViewModel_AssistedFactory getBookAudioViewModel_AssistedFactory() {
        return BookAudioViewModel_AssistedFactory_Factory.newInstance(getBookRepositoryProvider());
      }

      private Provider<BookAudioViewModel_AssistedFactory> getBookAudioViewModel_AssistedFactoryProvider(
          ) {
        Provider<BookAudioViewModel_AssistedFactory> result = bookAudioViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(7);
          bookAudioViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * Combines the shared executor and ApiService; a new repository per call.
       */
      private BookRepository getBookRepository() {
        return new BookRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getAppExecutors(), DaggerAppApplication_HiltComponents_ApplicationC.this.getApiService());
      }

      private Provider<BookRepository> getBookRepositoryProvider() {
        Provider<BookRepository> result = bookRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(8);
          bookRepositoryProvider = result;
        }
        return result;
      }

      private DownloadViewModel_AssistedFactory getDownloadViewModel_AssistedFactory() {
        return DownloadViewModel_AssistedFactory_Factory.newInstance(getDownloadRepositoryProvider());
      }

      private Provider<DownloadViewModel_AssistedFactory> getDownloadViewModel_AssistedFactoryProvider(
          ) {
        Provider<DownloadViewModel_AssistedFactory> result = downloadViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(9);
          downloadViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private HomeViewModel_AssistedFactory getHomeViewModel_AssistedFactory() {
        return HomeViewModel_AssistedFactory_Factory.newInstance(getHomeRepositoryProvider());
      }

      private Provider<HomeViewModel_AssistedFactory> getHomeViewModel_AssistedFactoryProvider() {
        Provider<HomeViewModel_AssistedFactory> result = homeViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(10);
          homeViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * Argument order must match the repository's constructor: executor, API, download DAO, play
       * DAO, history DAO, temp-download DAO.
       */
      private HomeRepository getHomeRepository() {
        return new HomeRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getAppExecutors(), DaggerAppApplication_HiltComponents_ApplicationC.this.getApiService(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayHistoryAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadTempAudioDao());
      }

      private Provider<HomeRepository> getHomeRepositoryProvider() {
        Provider<HomeRepository> result = homeRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(11);
          homeRepositoryProvider = result;
        }
        return result;
      }

      /**
       * Uses the application-level provider rather than a per-activity one, so every
       * LikeAudioViewModel sees the single kept LikeAudioRepository.
       */
      private LikeAudioViewModel_AssistedFactory getLikeAudioViewModel_AssistedFactory() {
        return LikeAudioViewModel_AssistedFactory_Factory.newInstance(DaggerAppApplication_HiltComponents_ApplicationC.this.getLikeAudioRepositoryProvider());
      }

      private Provider<LikeAudioViewModel_AssistedFactory> getLikeAudioViewModel_AssistedFactoryProvider(
          ) {
        Provider<LikeAudioViewModel_AssistedFactory> result = likeAudioViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(12);
          likeAudioViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * Like PlayerViewModel and BaseViewModel, draws on the single kept PlayRepository.
       */
      private PlayListViewModel_AssistedFactory getPlayListViewModel_AssistedFactory() {
        return PlayListViewModel_AssistedFactory_Factory.newInstance(DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepositoryProvider());
      }

      private Provider<PlayListViewModel_AssistedFactory> getPlayListViewModel_AssistedFactoryProvider(
          ) {
        Provider<PlayListViewModel_AssistedFactory> result = playListViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(13);
          playListViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      private PlayerViewModel_AssistedFactory getPlayerViewModel_AssistedFactory() {
        return PlayerViewModel_AssistedFactory_Factory.newInstance(DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepositoryProvider());
      }

      private Provider<PlayerViewModel_AssistedFactory> getPlayerViewModel_AssistedFactoryProvider(
          ) {
        Provider<PlayerViewModel_AssistedFactory> result = playerViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<>(14);
          playerViewModel_AssistedFactoryProvider = result;
        }
        return result;
      }

      /**
       * All four player activities are injected through PlayerBaseActivity_MembersInjector and
       * receive the same PlayRepository instance.
       */
      private BookAudioActivity injectBookAudioActivity2(BookAudioActivity instance) {
        PlayerBaseActivity_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
        return instance;
      }

      private HomeActivity injectHomeActivity2(HomeActivity instance) {
        PlayerBaseActivity_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
        return instance;
      }

      private LikeAudioActivity injectLikeAudioActivity2(LikeAudioActivity instance) {
        PlayerBaseActivity_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
        return instance;
      }

      private PlayerActivity injectPlayerActivity2(PlayerActivity instance) {
        PlayerBaseActivity_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
        return instance;
      }

      /**
       * Keys are fully qualified ViewModel class names and values their assisted-factory
       * providers; the Hilt ViewModel factory uses this map to find how to build a requested view
       * model. The size hint of 10 matches the ten put calls; adding a view model means a new
       * entry, a new provider id and a larger hint. The repository providers (ids 1, 4, 6, 8, 11)
       * are deliberately absent because they only feed the assisted factories.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(10).put("com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel", (Provider) getAudioMoreFunctionViewModel_AssistedFactoryProvider()).put("com.zentaro.child.base.BaseViewModel", (Provider) getBaseViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.book.model.BatchDownloadViewModel", (Provider) getBatchDownloadViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel", (Provider) getBatchSelectDownloadViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.book.model.BookAudioViewModel", (Provider) getBookAudioViewModel_AssistedFactoryProvider()).put("com.zentaro.child.download.DownloadViewModel", (Provider) getDownloadViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.home.model.HomeViewModel", (Provider) getHomeViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.home.model.LikeAudioViewModel", (Provider) getLikeAudioViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.play.model.PlayListViewModel", (Provider) getPlayListViewModel_AssistedFactoryProvider()).put("com.zentaro.child.ui.play.model.PlayerViewModel", (Provider) getPlayerViewModel_AssistedFactoryProvider()).build();
      }

      /**
       * Scopes view models to this Activity and supplies the Application and the view-model map;
       * every call builds a new factory and map.
       */
      private ViewModelProvider.Factory getProvideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * The Fragment must be supplied before build, or checkBuilderRequirement throws.
       */
      private final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public AppApplication_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * The View must be supplied before build, even though ViewCImpl ignores it.
       */
      private final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public AppApplication_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Per-fragment component nested in the activity component; it reuses the activity's
       * view-model map and providers but creates its factory with the fragment as owner.
       */
      private final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;

        }

        /**
         * Injects nothing; the speed and timer dialogs have no members bound here.
         */
        @Override
        public void injectSpeedDialog(SpeedDialog speedDialog) {
        }

        @Override
        public void injectTimerDialog(TimerDialog timerDialog) {
        }

        @Override
        public void injectAudioMoreFunctionDialog(
            AudioMoreFunctionDialog audioMoreFunctionDialog) {
          injectAudioMoreFunctionDialog2(audioMoreFunctionDialog);
        }

        @Override
        public void injectPlayListDialog(PlayListDialog playListDialog) {
          injectPlayListDialog2(playListDialog);
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // Same shape as the activity version, but built for the fragment, so view models
          // obtained through it are scoped to the fragment.
          return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Uses the fragment-module variant of the factory, passing the enclosing activity
         * component's view-model map.
         */
        private ViewModelProvider.Factory getProvideFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * Both player dialogs are injected through PlayerDialogFragment_MembersInjector and
         * receive the same kept PlayRepository as the player activities.
         */
        private AudioMoreFunctionDialog injectAudioMoreFunctionDialog2(
            AudioMoreFunctionDialog instance) {
          PlayerDialogFragment_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
          return instance;
        }

        private PlayListDialog injectPlayListDialog2(PlayListDialog instance) {
          PlayerDialogFragment_MembersInjector.injectPlayRepository(instance, DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayRepository());
          return instance;
        }

        /**
         * The View is required before build, though the component built from it stores nothing.
         */
        private final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public AppApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Ignores the View and holds no bindings.
         */
        private final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }

      /**
       * Ignores the View and holds no bindings.
       */
      private final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
        private ViewCImpl(View view) {
        }
      }

      /**
       * Maps an id to one of this activity component's getters; ids 0 to 14 must match those
       * assigned in the provider getters above. Because the getters build fresh objects, every
       * get() returns a new instance, for example id 4 yields a new DownloadRepository each time.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // These ids are separate from those of the outer SwitchingProvider: id 0 here means the
          // AudioMoreFunction assisted factory, while outer id 0 means PlayRepository.
          switch (id) {
            case 0: // com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel_AssistedFactory 
            return (T) getAudioMoreFunctionViewModel_AssistedFactory();

            case 1: // com.zentaro.child.repository.AudioMoreFunctionRepository 
            return (T) getAudioMoreFunctionRepository();

            case 2: // com.zentaro.child.base.BaseViewModel_AssistedFactory 
            return (T) getBaseViewModel_AssistedFactory();

            case 3: // com.zentaro.child.ui.book.model.BatchDownloadViewModel_AssistedFactory 
            return (T) getBatchDownloadViewModel_AssistedFactory();

            case 4: // com.zentaro.child.repository.DownloadRepository 
            return (T) getDownloadRepository();

            case 5: // com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel_AssistedFactory 
            return (T) getBatchSelectDownloadViewModel_AssistedFactory();

            case 6: // com.zentaro.child.repository.BatchSelectDownloadRepository 
            return (T) getBatchSelectDownloadRepository();

            case 7: // com.zentaro.child.ui.book.model.BookAudioViewModel_AssistedFactory 
            return (T) getBookAudioViewModel_AssistedFactory();

            case 8: // com.zentaro.child.repository.BookRepository 
            return (T) getBookRepository();

            case 9: // com.zentaro.child.download.DownloadViewModel_AssistedFactory 
            return (T) getDownloadViewModel_AssistedFactory();

            case 10: // com.zentaro.child.ui.home.model.HomeViewModel_AssistedFactory 
            return (T) getHomeViewModel_AssistedFactory();

            case 11: // com.zentaro.child.repository.HomeRepository 
            return (T) getHomeRepository();

            case 12: // com.zentaro.child.ui.home.model.LikeAudioViewModel_AssistedFactory 
            return (T) getLikeAudioViewModel_AssistedFactory();

            case 13: // com.zentaro.child.ui.play.model.PlayListViewModel_AssistedFactory 
            return (T) getPlayListViewModel_AssistedFactory();

            case 14: // com.zentaro.child.ui.play.model.PlayerViewModel_AssistedFactory 
            return (T) getPlayerViewModel_AssistedFactory();

            // Reached only if a provider was created with an id that has no case here.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // The Service must be supplied before build, or checkBuilderRequirement throws.
  private final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  // Service component: ignores the Service it was built with and builds a new repository for each
  // injection, sharing only the application-level DAOs.
  private final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {

    }

    @Override
    public void injectDownLoadService(DownLoadService downLoadService) {
      injectDownLoadService2(downLoadService);
    }

    @Override
    public void injectMusicService(MusicService musicService) {
      injectMusicService2(musicService);
    }

    /**
     * Separate from the activity-level DownloadRepository; DownLoadService never shares a
     * repository instance with activities.
     */
    private DownloadRepository getDownloadRepository() {
      return new DownloadRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadTempAudioDao());
    }

    /**
     * Argument order must match the repository's constructor: play DAO, download DAO, history DAO.
     */
    private MusicRepository getMusicRepository() {
      return new MusicRepository(DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getDownloadAudioDao(), DaggerAppApplication_HiltComponents_ApplicationC.this.getPlayHistoryAudioDao());
    }

    /**
     * Sets the download repository field through DownLoadService_MembersInjector.
     */
    private DownLoadService injectDownLoadService2(DownLoadService instance) {
      DownLoadService_MembersInjector.injectDownloadRepository(instance, getDownloadRepository());
      return instance;
    }

    /**
     * Sets the music repository field through MusicService_MembersInjector.
     */
    private MusicService injectMusicService2(MusicService instance) {
      MusicService_MembersInjector.injectMusicRepository(instance, getMusicRepository());
      return instance;
    }
  }

  // Application-level provider with two ids; since both getters are memoized, repeated get() calls
  // return the same instance.
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        case 0: // com.zentaro.child.repository.PlayRepository 
        return (T) getPlayRepository();

        case 1: // com.zentaro.child.repository.LikeAudioRepository 
        return (T) getLikeAudioRepository();

        // Only ids 0 and 1 are ever created at this level; any other id throws AssertionError.
        default: throw new AssertionError(id);
      }
    }
  }
}
