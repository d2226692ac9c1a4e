/*
 * Runs the removal once the user confirms the delete dialog: it dismisses the dialog, then posts a
 * request chosen by list type, with the activity as callback.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

class CourseListDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CourseListSwipeMenuItemClickListener listener;
    CourseListDeleteConfirmListener(final CourseListSwipeMenuItemClickListener menuListener) {
        listener = menuListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Types 101 and 11 post the row's user_course_id to course_unelective under code 4097.
        // Type 105 posts course_id to course_unfavorite under 4098. Any other type sends nothing.
        if (listener.activity.type==101||listener.activity.type==11) {
            // removePosition was set by the swipe menu click before the dialog opened, so that row
            // must still be present in courses.
            RequestManager.getInstance().post(4097,
                    RequestFactory.createUserCourseParams(listener.activity.interfacesBean.course_unelective,""+listener.activity.courses.get(listener.activity.removePosition).user_course_id), listener.activity);
        }  else if (listener.activity.type==105) {
            RequestManager.getInstance().post(4098,
                    RequestFactory.createCourseIdParams(listener.activity.interfacesBean.course_unfavorite,""+listener.activity.courses.get(listener.activity.removePosition).course_id), listener.activity);
        }
    }
}
