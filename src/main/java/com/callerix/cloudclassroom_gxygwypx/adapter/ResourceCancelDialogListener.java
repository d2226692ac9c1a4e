/*
 * Cancel-button handler for a resource dialog: it only dismisses the dialog and leaves the row's
 * download handler untouched.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.DialogInterface;

class ResourceCancelDialogListener implements DialogInterface.OnClickListener {
    ResourceAdapter.ResouceViewHolder holder;

    ResourceCancelDialogListener(ResourceAdapter.ResouceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
