/*
 * Gives DownLoadService its injected fields: onCreate calls inject, which takes the service
 * component from a ServiceComponentManager built on first use, casts it to
 * DownLoadService_GeneratedInjector and passes this instance in. generatedComponent and inject
 * share that one manager for the life of the service.
 */
package com.zentaro.child.download;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of DownLoadService, written by hand since the build has no Hilt plugin. The
 * service is injected through DownLoadService_GeneratedInjector before super.onCreate(), so the @Inject
 * fields are set when DownLoadService.onCreate runs.
 */
public abstract class Hilt_DownLoadService extends Service implements GeneratedComponentManager<Object> {
  /**
   * Set once by componentManager(). It is volatile, so a thread that reads it as non-null also
   * sees the fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_DownLoadService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Double-checked locking: the unlocked read skips the lock after the first call, and the second
   * check under componentManagerLock keeps two threads from each building a manager.
   */
  protected final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((DownLoadService_GeneratedInjector) generatedComponent()).injectDownLoadService(UnsafeCasts.<DownLoadService>unsafeCast(this));
  }
}
