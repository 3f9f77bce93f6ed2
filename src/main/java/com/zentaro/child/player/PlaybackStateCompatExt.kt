/*
 * Extension helpers that read a PlaybackStateCompat's state code and action bitmask to answer
 * playback questions. The state checks overlap on purpose: buffering counts as both prepared and
 * playing, and paused counts as prepared but not playing. None, stopped and error count as
 * stopped. Fast-forwarding and rewinding fall in none of these groups. currentPlayBackPosition
 * estimates the live position from the last reported one.
 */
package com.zentaro.child.player

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat

/**
* 是否已经就绪
*/
fun PlaybackStateCompat.isPrepared() = (state == PlaybackStateCompat.STATE_BUFFERING) ||
        (state == PlaybackStateCompat.STATE_PLAYING) ||
        (state == PlaybackStateCompat.STATE_PAUSED)

/**
* 是否正在播放
*/
fun PlaybackStateCompat.isPlaying(): Boolean {
    // Buffering counts as playing, so a stalled stream still reports true here.
    return (state == PlaybackStateCompat.STATE_BUFFERING) ||
            (state == PlaybackStateCompat.STATE_PLAYING)
}

/**
* 是否暂停播放
*/
fun PlaybackStateCompat.isPause(): Boolean {
    return state == PlaybackStateCompat.STATE_PAUSED
}

/**
* 是否停止播放
*/
fun PlaybackStateCompat.isStop(): Boolean {
    // A fast-forwarding or rewinding state is neither stopped nor playing, so isStop and isPlaying
    // can both be false at once.
    return (state == PlaybackStateCompat.STATE_NONE) ||
            (state == PlaybackStateCompat.STATE_STOPPED) ||
            (state == PlaybackStateCompat.STATE_ERROR)
}

/**
* 是否可以播放
*/
fun PlaybackStateCompat.isPlayEnabled(): Boolean {
    // The ACTION_PLAY bit is enough in any state; the combined toggle bit counts only while
    // paused. Example: actions holding only ACTION_PLAY_PAUSE with state PLAYING gives false.
    return (actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
            ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) && state == PlaybackStateCompat.STATE_PAUSED)
}

/**
* 是否可以暂停
*/
fun PlaybackStateCompat.isPauseEnabled(): Boolean {
    // This mirrors isPlayEnabled: the toggle bit enables pause only while playing or buffering,
    // and the ACTION_PAUSE bit enables it in any state.
    return (actions and PlaybackStateCompat.ACTION_PAUSE != 0L) ||
            ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) &&
                    ((state == PlaybackStateCompat.STATE_PLAYING) ||
                            (state == PlaybackStateCompat.STATE_BUFFERING)))
}

/**
* 是否可以下一首
*/
fun PlaybackStateCompat.isSkipToNextEnabled() = actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L

/**
* 是否可以上一首
*/
fun PlaybackStateCompat.isSkipToPreviousEnabled() = actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L

/**
* 获取播放状态名称
*/
val PlaybackStateCompat.stateName
    get() = when (state) {
        // The result is a readable label for logs; any state code not listed below maps to
        // UNKNOWN_STATE.
        PlaybackStateCompat.STATE_NONE -> {
            "STATE_NONE"
        }

        PlaybackStateCompat.STATE_PLAYING -> {
            "STATE_PLAYING"
        }

        PlaybackStateCompat.STATE_STOPPED -> {
            "STATE_STOPPED"
        }

        PlaybackStateCompat.STATE_PAUSED -> {
            "STATE_PAUSED"
        }

        PlaybackStateCompat.STATE_ERROR -> {
            "STATE_ERROR"
        }

        PlaybackStateCompat.STATE_BUFFERING -> {
            "STATE_BUFFERING"
        }

        PlaybackStateCompat.STATE_FAST_FORWARDING -> {
            "STATE_FAST_FORWARDING"
        }

        PlaybackStateCompat.STATE_REWINDING -> {
            "STATE_REWINDING"
        }

        else -> {
            "UNKNOWN_STATE"
        }
    }

/**
* 获取当前的播放位置
*/
val PlaybackStateCompat.currentPlayBackPosition: Long
    get() {
        // Only PLAYING is extrapolated; buffering, paused and every other state return the stored
        // position unchanged.
        return if (state == PlaybackStateCompat.STATE_PLAYING) {
            // Both values use the elapsedRealtime clock base, in milliseconds. Example: a stored
            // position of 10000 last updated 2000 ms ago, at speed 1.5, gives 10000 + 2000 × 1.5 =
            // 13000.
            val timeDiff = SystemClock.elapsedRealtime() -
                    lastPositionUpdateTime
            (position + timeDiff * playbackSpeed).toLong()
        } else {
            position
        }
    }
