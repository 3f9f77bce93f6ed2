package com.zentaro.child.base;

/**
 * Entry point for field injection into the application.
 */
public interface AppApplication_GeneratedInjector {
  /**
   * Fills the application's injected fields from the application component.
   */
  void injectAppApplication(AppApplication appApplication);
}
