/*
 * Dialog button handler that confirms the list entry captured when it was built, by calling
 * confirmItem on the owning activity with that position, and then closes the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DialogPositionClickListener implements DialogInterface.OnClickListener {
    final AdvancedSearchItemChildClickListener listener;
    final int position;

    DialogPositionClickListener(AdvancedSearchItemChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // Confirmation runs first, so the activity acts on the item before the dialog goes away.
        this.listener.activity.confirmItem(this.position);
        dlg.dismiss();
    }
}
