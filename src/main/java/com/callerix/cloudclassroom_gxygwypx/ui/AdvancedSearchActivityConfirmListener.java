/*
 * Handles the confirm button of a dialog shown by AdvancedSearchActivity by notifying the activity
 * and then closing the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class AdvancedSearchActivityConfirmListener implements DialogInterface.OnClickListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchActivityConfirmListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is told first, so its handler runs while the dialog is still open.
        activity.onDialogConfirmed();
        dialogInterface.dismiss();
    }
}
