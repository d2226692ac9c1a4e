/*
 * Permission result handler for the welcome screen: a grant for any request code starts the splash
 * timer through startSplashTimer, while a denial does nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.permission.PermissionCallback;

class WelcomeActivityPermissionListener implements PermissionCallback {
    final WelcomeActivity activity;

    WelcomeActivityPermissionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        this.activity.startSplashTimer();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }
}
