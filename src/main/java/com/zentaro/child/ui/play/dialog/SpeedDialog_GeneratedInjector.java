/*
 * Declares one method through which a component injects dependencies into a SpeedDialog.
 */
package com.zentaro.child.ui.play.dialog;

public interface SpeedDialog_GeneratedInjector {
  void injectSpeedDialog(SpeedDialog speedDialog);
}
