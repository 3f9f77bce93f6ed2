/*
 * Declares the component tree Hilt uses for this app: ApplicationC is the root, with ServiceC and
 * ActivityRetainedC beneath it, ActivityC under ActivityRetainedC, FragmentC and ViewC under
 * ActivityC, and ViewWithFragmentC under FragmentC. A parent reaches a child only through a
 * builder module that names the child as a subcomponent and binds its Builder to Hilt's builder
 * type, which Hilt's managers fetch through the entry-point interfaces the parent implements. Each
 * component extends the injector interfaces of the classes it fills, and every component beneath a
 * parent can see the bindings installed in that parent.
 */
package com.zentaro.child.base;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.zentaro.child.MainActivity_GeneratedInjector;
import com.zentaro.child.api.ApiModule;
import com.zentaro.child.db.DBModule;
import com.zentaro.child.download.DownLoadService_GeneratedInjector;
import com.zentaro.child.download.DownloadViewModel_HiltModule;
import com.zentaro.child.player.MusicService_GeneratedInjector;
import com.zentaro.child.ui.book.BatchDownloadActivity_GeneratedInjector;
import com.zentaro.child.ui.book.BatchSelectDownloadActivity_GeneratedInjector;
import com.zentaro.child.ui.book.BookAudioActivity_GeneratedInjector;
import com.zentaro.child.ui.book.dialog.AudioMoreFunctionDialog_GeneratedInjector;
import com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel_HiltModule;
import com.zentaro.child.ui.book.model.BatchDownloadViewModel_HiltModule;
import com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel_HiltModule;
import com.zentaro.child.ui.book.model.BookAudioViewModel_HiltModule;
import com.zentaro.child.ui.home.HomeActivity_GeneratedInjector;
import com.zentaro.child.ui.home.LikeAudioActivity_GeneratedInjector;
import com.zentaro.child.ui.home.model.HomeViewModel_HiltModule;
import com.zentaro.child.ui.home.model.LikeAudioViewModel_HiltModule;
import com.zentaro.child.ui.play.PlayerActivity_GeneratedInjector;
import com.zentaro.child.ui.play.dialog.PlayListDialog_GeneratedInjector;
import com.zentaro.child.ui.play.dialog.SpeedDialog_GeneratedInjector;
import com.zentaro.child.ui.play.dialog.TimerDialog_GeneratedInjector;
import com.zentaro.child.ui.play.model.PlayListViewModel_HiltModule;
import com.zentaro.child.ui.play.model.PlayerViewModel_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested types, and the private constructor prevents instances.
 */
public final class AppApplication_HiltComponents {
  private AppApplication_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = AppApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Leaf component for views created with a fragment, reached through FragmentC's builder module.
   * It installs no modules and extends no injector interfaces.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, for views tied directly to an activity. Like
   * ViewWithFragmentC, it has no modules or injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ApplicationC. The two service injector interfaces give it the methods that fill
   * fields of DownLoadService and MusicService, and because it installs no modules those fields
   * draw on application-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements DownLoadService_GeneratedInjector,
      MusicService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, so the four dialogs injected here see activity, retained and application
   * bindings. The two ViewModel factory modules let fragments obtain ViewModels built from the
   * factory map held in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AppApplication_HiltComponents.ViewWithFragmentCBuilderModule.class,
          DefaultViewModelFactories.FragmentModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, PlayListDialog_GeneratedInjector,
      SpeedDialog_GeneratedInjector, AudioMoreFunctionDialog_GeneratedInjector, TimerDialog_GeneratedInjector, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          ApplicationContextModule.class,
          ApiModule.class,
          AppApplication_HiltComponents.ServiceCBuilderModule.class,
          DBModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements ApplicationComponent, AppApplication_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Installs all ten ViewModel binding modules, each of which adds one assisted factory to a map
   * keyed by the ViewModel's class name. ActivityC and FragmentC read this map through the factory
   * modules they install. A ViewModel whose module is not listed here cannot be built by Hilt's
   * factory.
   */
  @Subcomponent(
      modules = {
          AppApplication_HiltComponents.ActivityCBuilderModule.class,
          PlayListViewModel_HiltModule.class,
          BookAudioViewModel_HiltModule.class,
          HomeViewModel_HiltModule.class,
          BaseViewModel_HiltModule.class,
          AudioMoreFunctionViewModel_HiltModule.class,
          DownloadViewModel_HiltModule.class,
          LikeAudioViewModel_HiltModule.class,
          BatchSelectDownloadViewModel_HiltModule.class,
          BatchDownloadViewModel_HiltModule.class,
          PlayerViewModel_HiltModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC and parent of FragmentC and ViewC. HiltWrapper_ActivityModule and
   * the two factory modules bring in Hilt's activity-level bindings and ViewModel factory, and the
   * seven activity injector interfaces supply their inject methods.
   */
  @Subcomponent(
      modules = {
          AppApplication_HiltComponents.FragmentCBuilderModule.class,
          AppApplication_HiltComponents.ViewCBuilderModule.class,
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint, MainActivity_GeneratedInjector, PlayerActivity_GeneratedInjector, LikeAudioActivity_GeneratedInjector, HomeActivity_GeneratedInjector, BookAudioActivity_GeneratedInjector, BatchSelectDownloadActivity_GeneratedInjector, BatchDownloadActivity_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }
}
