/*
 * Handles a tap on a row's swipe button by asking for confirmation: it records the row's adapter
 * position on the activity, picks a message by list type, and shows a dialog whose confirm and
 * cancel listeners receive this listener.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class CourseListSwipeMenuItemClickListener implements SwipeMenuItemClickListener {
    final CourseListActivity activity;
    CourseListSwipeMenuItemClickListener(final CourseListActivity target) {
        activity = target;
    }
    @Override
    public void onItemClick( SwipeMenuBridge menuBridge) {
        // Stored before the dialog opens, because the confirm listener later reads removePosition
        // to find the course to send.
        activity.removePosition = menuBridge.getAdapterPosition();
        int menuPosition = menuBridge.getPosition();
        // Types other than 101, 11 and 105 leave the message empty.
        String hint="";
        if (activity.type==101||activity.type==11) {
            hint=activity.getString(R.string.hint_delete_course);
        }  else if (activity.type==105) {
            hint=activity.getString(R.string.hint_delete_favorite_course);
        }
        CommonDialog commonDialog = new EditDialogBuilder(activity)
                .setTitle(R.string.tv_tip)
                .setMessage(hint)
                .setConfirmButton(R.string.btn_confirm, new CourseListDeleteConfirmListener(this))
                .setCancelButton(R.string.btn_cancel, new CourseListDeleteCancelListener(this)).create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        commonDialog.setCancelable(false);
        commonDialog.show();
    }
}
