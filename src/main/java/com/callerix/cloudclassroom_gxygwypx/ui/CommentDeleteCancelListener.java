/*
 * The cancel button of the delete-comment dialog: it closes the dialog, sends no request, and
 * leaves the comment in place.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class CommentDeleteCancelListener implements DialogInterface.OnClickListener {
    final CommentChildClickListener owner;

    CommentDeleteCancelListener(CommentChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
