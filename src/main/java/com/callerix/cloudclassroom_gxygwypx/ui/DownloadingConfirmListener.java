/*
 * Confirm button of the delete dialog in DownloadingActivity: it deletes the selected items, turns
 * selection mode off and refreshes the manage-mode view; unlike the downloaded list, it posts no
 * RefreshEvent.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadingConfirmListener implements DialogInterface.OnClickListener {
    final DownloadingActivity activity;

    DownloadingConfirmListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
        activity.selectMode = false;
        activity.refreshManageMode();
        dialog.dismiss();
    }
}
