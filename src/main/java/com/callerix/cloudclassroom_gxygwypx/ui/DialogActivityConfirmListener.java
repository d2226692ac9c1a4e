/*
 * Handles the confirm button of DialogActivity's dialog and closes it, first saving a preference
 * when the dialog is of one particular type.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

class DialogActivityConfirmListener implements DialogInterface.OnClickListener {
    final DialogActivity activity;

    DialogActivityConfirmListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only type 502 stores mobile_play as true in SecurityPrefs; any other type is just
        // closed.
        if (activity.type == 502) {
            SecurityPrefs.getInstance().saveBoolean("mobile_play", true);
        }
        dialogInterface.dismiss();
    }
}
