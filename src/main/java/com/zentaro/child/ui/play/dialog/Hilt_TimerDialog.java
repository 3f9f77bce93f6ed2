/*
 * Injects TimerDialog, a plain DialogFragment, when it attaches. The first onAttach wraps the host
 * context in componentContext and calls inject(), which hands the fragment to the injector of a
 * component reached through a lazily made FragmentComponentManager. A set componentContext marks
 * injection as done, and getContext and the layout inflater expose wrapped contexts tied to this
 * fragment.
 */
package com.zentaro.child.ui.play.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of TimerDialog, written by hand since the build has no Hilt plugin. The
 * fragment is injected through TimerDialog_GeneratedInjector on its first onAttach, so the @Inject
 * fields are set before any view or dialog is made, and its default ViewModel factory is the
 * component's, which builds the app's ViewModels from the map of assisted factories.
 */
public abstract class Hilt_TimerDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach and never reset here; non-null means inject() has already run.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_TimerDialog() {
    super();
  }

  /**
   * Passes the layout id to DialogFragment, which inflates it as the content view.
   */
  Hilt_TimerDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a later attach comes from another activity, as for a
    // fragment retained across recreation.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    // Only inject on the first call to onAttach.
    if (componentContext == null) {
      // Runs after super.onAttach, so super.getContext() is the host context; the null check keeps
      // injection to one call even when both overloads fire.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach, then the wrapper, not the host context.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that leads back to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected final FragmentComponentManager componentManager() {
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
    ((TimerDialog_GeneratedInjector) generatedComponent()).injectTimerDialog(UnsafeCasts.<TimerDialog>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Fragment-level factory; a null result falls back to the superclass's.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
