/*
 * Forwards MediaPlayer errors to the view's status listener and returns that listener's verdict.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final MkPlayerView playerView;

    ErrorListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // With no listener this returns false, which makes MediaPlayer go on to call its
        // OnCompletionListener.
        return this.playerView.statusListener != null ? this.playerView.statusListener.onError(mediaPlayer, what, extra) : false;
    }
}
