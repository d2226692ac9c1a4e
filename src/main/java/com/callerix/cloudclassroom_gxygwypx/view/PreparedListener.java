/*
 * Marks the player ready, sizes the seek bar to the media and rewinds to the start. It then
 * reports readiness to the status listener.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MkPlayerView playerView;

    PreparedListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // CompletionListener and SurfaceCallback act only after this flag is set.
        this.playerView.prepared = true;
        if (this.playerView.seekBar != null) {
            // The bar's range comes from the player, so progress values are in the player's units.
            this.playerView.seekBar.setMax(this.playerView.getMaxPlayerProgress());
        }
        this.playerView.setPlayerProgress(0);
        if (this.playerView.statusListener != null) {

            // Listeners receive onResume and then onStop, in that order.
            this.playerView.statusListener.onResume();
            this.playerView.statusListener.onStop();

        }
    }
}
