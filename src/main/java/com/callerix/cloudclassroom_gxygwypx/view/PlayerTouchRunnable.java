/*
 * Hides the player controls when run. It takes the same MkPlayerTouch lock as the tap toggle in
 * PlayerGestureListener.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

class PlayerTouchRunnable implements Runnable {
    final MkPlayerTouch playerTouch;

    PlayerTouchRunnable(MkPlayerTouch mkPlayerTouch) {
        this.playerTouch = mkPlayerTouch;
    }

    @Override
    public void run() {
        synchronized (this.playerTouch) {
            this.playerTouch.hideControls();
        }
    }
}
