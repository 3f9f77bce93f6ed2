/*
 * Declares one method through which a component injects dependencies into a PlayListDialog.
 */
package com.zentaro.child.ui.play.dialog;

public interface PlayListDialog_GeneratedInjector {
  void injectPlayListDialog(PlayListDialog playListDialog);
}
