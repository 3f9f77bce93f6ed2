/*
 * Contract a Hilt component implements to inject fields into a LikeAudioActivity.
 */
package com.zentaro.child.ui.home;

public interface LikeAudioActivity_GeneratedInjector {
  void injectLikeAudioActivity(LikeAudioActivity activity);
}
