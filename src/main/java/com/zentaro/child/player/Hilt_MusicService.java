/*
 * Injects MusicService on top of MediaBrowserServiceCompat. onCreate first calls inject, which
 * gets the service component from a lazily created ServiceComponentManager and hands this instance
 * to MusicService_GeneratedInjector. The same manager serves generatedComponent afterwards.
 */
package com.zentaro.child.player;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of MusicService, written by hand since the build has no Hilt plugin. The
 * service is injected through MusicService_GeneratedInjector before super.onCreate(), so the @Inject
 * fields are set when MusicService.onCreate runs.
 */
public abstract class Hilt_MusicService extends MediaBrowserServiceCompat implements GeneratedComponentManager<Object> {
  /**
   * Written only inside componentManager(). Being volatile, it is never read half-built from
   * another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_MusicService() {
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
   * The first check avoids taking the lock once the manager exists. The check repeated under
   * componentManagerLock ensures only one manager is ever created per service.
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
    ((MusicService_GeneratedInjector) generatedComponent()).injectMusicService(UnsafeCasts.<MusicService>unsafeCast(this));
  }
}
