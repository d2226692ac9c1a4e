/*
 * Cancel button of the delete-comment dialog built by EvaluateItemChildClickListener; because that
 * dialog is not cancelable, this button and the confirm button are the only ways to close it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class EvaluateDeleteCancelListener implements DialogInterface.OnClickListener {
    final EvaluateItemChildClickListener owner;

    EvaluateDeleteCancelListener(EvaluateItemChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
