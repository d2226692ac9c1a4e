/*
 * Only dismisses the delete dialog, so cancelling leaves the notes and currentPosition untouched.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class NoteDeleteCancelListener implements DialogInterface.OnClickListener {
    final NoteChildClickListener childClickListener;

    NoteDeleteCancelListener(NoteChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
