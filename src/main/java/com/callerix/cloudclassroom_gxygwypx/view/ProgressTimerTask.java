/*
 * Timer task that hands each tick to the view's UI thread through post, because Timer runs on a
 * background thread.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final MkPlayerView playerView;

    ProgressTimerTask(MkPlayerView mkPlayerView) {
        this.playerView = mkPlayerView;
    }

    @Override
    public void run() {
        this.playerView.post(new ProgressUpdateRunnable(this));
    }
}
