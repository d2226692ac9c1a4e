/*
 * Dialog button handler whose only action is to dismiss the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.DialogInterface;

class CoursePlayerCancelDialogListener implements DialogInterface.OnClickListener {
    final CoursePlayerFragment f;

    CoursePlayerCancelDialogListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action is the same for every `which` value, whichever button was pressed.
        dialog.dismiss();
    }
}
