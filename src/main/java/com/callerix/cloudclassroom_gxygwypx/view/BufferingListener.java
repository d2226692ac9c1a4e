/*
 * Shows how much of the stream has buffered, as the secondary progress on the player's seek bar.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MkPlayerView playerView;

    BufferingListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        if (this.playerView.seekBar != null) {
            // Scales the 0–100 percent to the bar's range. For example, 40% with a max of 1000
            // gives 400.
            this.playerView.seekBar.setSecondaryProgress((int) ((((double) i) / 100.0d) * ((double) this.playerView.seekBar.getMax())));
        }
    }
}
