/*
 * Contract a Hilt component implements to inject fields into a HomeActivity.
 */
package com.zentaro.child.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity activity);
}
