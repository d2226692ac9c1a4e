/*
 * Dialog button handler that dismisses the dialog, then refreshes DownloadSelectActivity's
 * selection state and redraws its list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadSelectMobileDataCancelListener implements DialogInterface.OnClickListener {
    final DownloadSelectActivity activity;

    DownloadSelectMobileDataCancelListener(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The state is updated before notifyDataSetChanged, so rows rebound afterwards read the new
     * state; the button index is not read.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.updateSelectionState();
        activity.adapter.notifyDataSetChanged();
    }
}
