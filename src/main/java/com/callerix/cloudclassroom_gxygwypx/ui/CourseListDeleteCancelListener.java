/*
 * Cancel button of the delete confirmation dialog; it only dismisses the dialog, leaving the
 * course list and removePosition as they were.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class CourseListDeleteCancelListener implements DialogInterface.OnClickListener {
    final CourseListSwipeMenuItemClickListener listener;
    CourseListDeleteCancelListener(final CourseListSwipeMenuItemClickListener menuListener) {
        listener = menuListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
