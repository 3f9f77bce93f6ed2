/*
 * Connects HomeActivity to dependency injection. componentManager() creates one
 * ActivityComponentManager per instance on first use, generatedComponent() reads the component
 * through it, and onCreate calls inject() to hand the activity to the component's injector. The
 * ViewModel factory is the component's whenever it provides one.
 */
package com.zentaro.child.ui.home;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zentaro.child.base.PlayerBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of HomeActivity, written by hand since the build has no Hilt plugin. The
 * activity is injected through HomeActivity_GeneratedInjector before super.onCreate(), so the @Inject
 * fields are set when PlayerBaseActivity.onCreate runs, and its default ViewModel factory is the
 * component's, which builds the app's ViewModels from the map of assisted factories.
 */
public abstract class Hilt_HomeActivity extends PlayerBaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the manager published by componentManager() is seen fully built by other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_HomeActivity() {
    super();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Reached at most once per instance, from componentManager(); a subclass may override it to
   * return a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The second null check, under the lock, stops two racing callers from each creating a manager.
   */
  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Fails with ClassCastException if the component lacks the injector interface; unsafeCast is
   * unchecked, so the concrete class must be a HomeActivity.
   */
  protected void inject() {
    ((HomeActivity_GeneratedInjector) generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Null here means the inherited factory is returned.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
