package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final MkPlayerView playerView;

    VideoSizeListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        if (this.playerView.videoWidth != i || this.playerView.videoHeight != i2) {
            this.playerView.videoWidth = i;
            this.playerView.videoHeight = i2;
            this.playerView.setLayoutParams(this.playerView.getLayoutParams());
        }
    }
}
