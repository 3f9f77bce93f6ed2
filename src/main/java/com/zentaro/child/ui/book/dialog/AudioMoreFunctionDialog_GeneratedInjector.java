/*
 * Declares the single method that injects dependencies into an AudioMoreFunctionDialog.
 */
package com.zentaro.child.ui.book.dialog;

public interface AudioMoreFunctionDialog_GeneratedInjector {
  void injectAudioMoreFunctionDialog(AudioMoreFunctionDialog audioMoreFunctionDialog);
}
