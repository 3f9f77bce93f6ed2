/*
 * Hilt_MainActivity casts its component to this type to inject MainActivity.
 */
package com.zentaro.child;

/**
 * The Hilt component implements this to inject members into MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
