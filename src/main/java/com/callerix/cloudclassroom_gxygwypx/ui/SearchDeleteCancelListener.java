/*
 * Cancel button for the delete-history dialog. It closes the dialog and leaves the history
 * unchanged, and it holds the row listener that built the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class SearchDeleteCancelListener implements DialogInterface.OnClickListener {
    final SearchHistoryItemChildClickListener parent;

    SearchDeleteCancelListener(SearchHistoryItemChildClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
