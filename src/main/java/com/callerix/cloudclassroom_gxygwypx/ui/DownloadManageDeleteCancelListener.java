/*
 * Closes the delete confirmation dialog opened from a row's swipe menu and leaves the course and
 * its files untouched.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadManageDeleteCancelListener implements DialogInterface.OnClickListener {
    final DownloadManageSwipeItemClickListener itemListener;

    DownloadManageDeleteCancelListener(DownloadManageSwipeItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
