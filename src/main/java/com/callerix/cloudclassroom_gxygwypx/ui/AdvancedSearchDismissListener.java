/*
 * A dialog button handler that closes its dialog whichever button was pressed; the which argument
 * is not read.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class AdvancedSearchDismissListener implements DialogInterface.OnClickListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchDismissListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
