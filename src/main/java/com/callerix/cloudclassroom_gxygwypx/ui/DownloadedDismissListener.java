/*
 * Cancel button of the delete dialog in DownloadedActivity; it only closes the dialog, leaving the
 * selection and manage mode as they were.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadedDismissListener implements DialogInterface.OnClickListener {
    final DownloadedActivity activity;

    DownloadedDismissListener(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
