/*
 * Relays seek bar events to the view's external listener, and seeks the player only when the user
 * releases the thumb.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MkPlayerView playerView;

    SeekBarListener(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once on release rather than on every change during the drag.
        this.playerView.setPlayerProgress(seekBar.getProgress());
        if (this.playerView.seekBarListener != null) {
            this.playerView.seekBarListener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only notifies. The player is not touched when dragging starts.
        if (this.playerView.seekBarListener != null) {
            this.playerView.seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.playerView.seekBarListener != null) {
            // Reports playerView.seekBar rather than the bar passed in.
            this.playerView.seekBarListener.onProgressChanged(this.playerView.seekBar, progress, fromUser);
        }
    }
}
