/*
 * Declares one method that fills the injectable members of a MusicService.
 */
package com.zentaro.child.player;

public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
