/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    ResourceAAdapter resourceAdapter;

    DialogDismissListener(ResourceAAdapter resourceAdapter) {
        this.resourceAdapter = resourceAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
