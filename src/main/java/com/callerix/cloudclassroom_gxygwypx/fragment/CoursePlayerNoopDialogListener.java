package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.DialogInterface;

/**
 * Dismisses the dialog for any button and changes no other state.
 */
class CoursePlayerNoopDialogListener implements DialogInterface.OnClickListener {
    final CoursePlayerFragment f;

    CoursePlayerNoopDialogListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
