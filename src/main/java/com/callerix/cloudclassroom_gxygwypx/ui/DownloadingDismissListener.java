/*
 * Cancel button of the delete dialog in DownloadingActivity; it only closes the dialog, so the
 * selected items and selection mode stay unchanged.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadingDismissListener implements DialogInterface.OnClickListener {
    final DownloadingActivity activity;

    DownloadingDismissListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
