/*
 * Dialog button handler whose only action, for whichever button index arrives, is to dismiss the
 * dialog that was clicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AdvancedSearchItemChildClickListener listener;

    DialogDismissListener(AdvancedSearchItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
