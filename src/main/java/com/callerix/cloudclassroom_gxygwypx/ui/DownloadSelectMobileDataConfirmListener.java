/*
 * Dialog button handler that closes the dialog, recomputes DownloadSelectActivity's selection
 * state and redraws its list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DownloadSelectMobileDataConfirmListener implements DialogInterface.OnClickListener {
    final DownloadSelectActivity activity;

    DownloadSelectMobileDataConfirmListener(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Updating the selection first means the adapter rebinds its rows against the updated state;
     * the index i goes unused.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.updateSelectionState();
        activity.adapter.notifyDataSetChanged();
    }
}
