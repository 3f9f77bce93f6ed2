/*
 * Declares one method through which a component injects dependencies into a PlayerActivity.
 */
package com.zentaro.child.ui.play;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
