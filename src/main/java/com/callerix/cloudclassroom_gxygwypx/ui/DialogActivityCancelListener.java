/*
 * Closes DialogActivity's dialog when its cancel button is pressed, without storing anything,
 * unlike the confirm button.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DialogActivityCancelListener implements DialogInterface.OnClickListener {
    final DialogActivity activity;

    DialogActivityCancelListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
