/*
 * Owns the application component through one ApplicationComponentManager. generatedComponent()
 * always asks that manager, and the supplier below is how the manager builds the component.
 */
package com.zentaro.child.base;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of AppApplication, written by hand since the build has no Hilt plugin. It
 * holds the application component, built on first use from this application's context, and
 * injects the application before AppApplication.onCreate runs. Activities, fragments and services
 * reach their components through it.
 */
public abstract class Hilt_AppApplication extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Builds the component with an ApplicationContextModule wrapping this application, which is
      // how the application context becomes available to the component.
      return DaggerAppApplication_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AppApplication.this))
          .build();
    }
  });

  Hilt_AppApplication() {
    super();
  }

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((AppApplication_GeneratedInjector) generatedComponent()).injectAppApplication(UnsafeCasts.<AppApplication>unsafeCast(this));
    // Injection comes before super.onCreate, so by the time a subclass's onCreate continues past
    // its own super call, its fields are already set.
    super.onCreate();
  }
}
