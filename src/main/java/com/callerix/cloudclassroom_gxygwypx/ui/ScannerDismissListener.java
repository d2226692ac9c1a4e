/*
 * Dialog button listener for the scanner screen. It closes the dialog on any click, whatever
 * button value is passed in.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class ScannerDismissListener implements DialogInterface.OnClickListener {
    final ScannerActivity activity;

    ScannerDismissListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
