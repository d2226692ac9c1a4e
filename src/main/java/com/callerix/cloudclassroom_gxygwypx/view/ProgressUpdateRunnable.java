/*
 * Runs on the UI thread and calls the view's tick, unless progress updates were switched off in
 * the meantime.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask timerTask;

    ProgressUpdateRunnable(ProgressTimerTask progressTimerTask) {
        this.timerTask = progressTimerTask;
    }

    @Override
    public void run() {
        // A null progressTask makes an update that was already queued do nothing.
        if (this.timerTask.playerView.progressTask != null) {
            this.timerTask.playerView.tick();
        }
    }
}
