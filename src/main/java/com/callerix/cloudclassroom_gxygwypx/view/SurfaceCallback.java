/*
 * Ties the player's display to the surface's lifetime: detaches it when the surface is destroyed,
 * reattaches it on creation, and seeks back to the stored position.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final MkPlayerView playerView;

    SurfaceCallback(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.playerView.mediaPlayer != null) {
            // Detaches the display before the surface goes away.
            this.playerView.mediaPlayer.setDisplay(null);
        }
        if (this.playerView.prepared && this.playerView.mediaPlayer != null) {
            // Reads the progress only when the player is prepared. The return value is not used
            // here.
            this.playerView.getPlayerProgress();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // mediaPlayer must be non-null by the time the surface is created.
        this.playerView.mediaPlayer.setDisplay(surfaceHolder);
        if (this.playerView.prepared) {
            // Seeks to the stored playerPosition once the surface is back.
            this.playerView.setPlayerProgress(this.playerView.playerPosition);
        }
    }
}
