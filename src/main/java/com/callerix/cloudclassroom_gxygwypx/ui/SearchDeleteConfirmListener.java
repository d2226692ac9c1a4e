/*
 * Confirm button for the delete-history dialog. Through the parent listener's activity, it deletes
 * the history entry at the position captured when the dialog was built, then closes the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class SearchDeleteConfirmListener implements DialogInterface.OnClickListener {
    final SearchHistoryItemChildClickListener parent;
    final int position;

    SearchDeleteConfirmListener(SearchHistoryItemChildClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed when the dialog is created, so it must still point at the same
        // entry when the user confirms.
        parent.activity.deleteHistory(position);
        dialog.dismiss();
    }
}
