/*
 * Stores new video dimensions on the player view and asks it to lay out again.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final MkPlayerView playerView;

    VideoSizeListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Repeated reports of the same size are ignored. Re-setting the same layout params
        // requests a layout pass with the new dimensions.
        if (this.playerView.videoWidth != width || this.playerView.videoHeight != height) {
            this.playerView.videoWidth = width;
            this.playerView.videoHeight = height;
            this.playerView.setLayoutParams(this.playerView.getLayoutParams());
        }
    }
}
