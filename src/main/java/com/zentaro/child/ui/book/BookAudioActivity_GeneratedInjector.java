/*
 * Declares the single method that injects dependencies into a BookAudioActivity.
 */
package com.zentaro.child.ui.book;

public interface BookAudioActivity_GeneratedInjector {
  void injectBookAudioActivity(BookAudioActivity bookAudioActivity);
}
