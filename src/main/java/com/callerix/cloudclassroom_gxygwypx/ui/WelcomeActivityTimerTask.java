/*
 * TimerTask that calls the welcome activity's enterNextScreen when the timer fires, on the timer's
 * own thread rather than the UI thread.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import java.util.TimerTask;

class WelcomeActivityTimerTask extends TimerTask {
    final WelcomeActivity activity;

    WelcomeActivityTimerTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.enterNextScreen();
    }
}
