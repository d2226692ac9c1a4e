/*
 * Confirm button of the delete dialog in DownloadedActivity: it removes the selected items, turns
 * manage mode off and updates the view for it, then posts a RefreshEvent on the shared event bus
 * so its subscribers can reload before the dialog is closed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.RefreshEvent;

class DownloadedConfirmListener implements DialogInterface.OnClickListener {
    final DownloadedActivity activity;

    DownloadedConfirmListener(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
        activity.manageMode = false;
        activity.updateManageMode();
        EventBusUtil.bus.post(new RefreshEvent());
        dialog.dismiss();
    }
}
