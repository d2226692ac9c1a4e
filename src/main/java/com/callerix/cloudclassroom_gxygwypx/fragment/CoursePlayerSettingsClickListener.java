/*
 * Dialog button handler that starts `SetActivity` for a result with request code 100. It always
 * dismisses the dialog afterwards.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;

/** Opens the settings screen from the dialog. */
class CoursePlayerSettingsClickListener implements DialogInterface.OnClickListener {
    final CoursePlayerFragment f;

    CoursePlayerSettingsClickListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When `activity` is null, no screen is opened, but the dialog is still dismissed.
        if (f.activity != null) {
            Intent intent = new Intent(f.activity, SetActivity.class);
            // The result comes back to the hosting activity's `onActivityResult`, with request
            // code 100.
            f.getActivity().startActivityForResult(intent, 100);
        }
        dialog.dismiss();
    }
}
