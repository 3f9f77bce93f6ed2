/*
 * Declares one method through which a component injects dependencies into a TimerDialog.
 */
package com.zentaro.child.ui.play.dialog;

public interface TimerDialog_GeneratedInjector {
  void injectTimerDialog(TimerDialog timerDialog);
}
