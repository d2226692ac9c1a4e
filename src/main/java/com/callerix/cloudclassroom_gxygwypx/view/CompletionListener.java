/*
 * Handles the end of playback by pausing the view, pinning the seek bar to its end and notifying
 * the external listeners.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MkPlayerView playerView;

    CompletionListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion events that arrive before PreparedListener has set prepared are ignored.
        if (this.playerView.prepared) {
            this.playerView.pause();
            if (this.playerView.seekBar != null) {
                // Shows the full duration, then reports it with fromUser false so listeners can
                // tell this is not a user drag.
                this.playerView.seekBar.setProgress(this.playerView.seekBar.getMax());
                if (this.playerView.seekBarListener != null) {
                    this.playerView.seekBarListener.onProgressChanged(this.playerView.seekBar, this.playerView.seekBar.getProgress(), false);
                }
            }
            if (this.playerView.statusListener != null) {
                // The end of playback is reported through onBuffering.
                this.playerView.statusListener.onBuffering();
            }
        }
    }
}
