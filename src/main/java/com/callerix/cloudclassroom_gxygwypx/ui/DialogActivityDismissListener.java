/*
 * Runs whenever the dialog goes away by any route: it clears DialogActivity's static showing flag
 * and finishes the hosting activity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DialogActivityDismissListener implements DialogInterface.OnDismissListener {
    final DialogActivity activity;

    DialogActivityDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag is cleared before finishing, so it no longer reports a dialog once the activity
        // closes.
        DialogActivity.setDialogShowing(false);
        activity.finish();
    }
}
