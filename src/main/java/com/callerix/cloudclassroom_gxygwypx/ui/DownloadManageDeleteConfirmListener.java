/*
 * When deletion is confirmed, removes the files of the course whose swipe menu was used, refreshes
 * the download page and closes the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

class DownloadManageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadManageSwipeItemClickListener owner;
    final SwipeMenuBridge bridge;

    DownloadManageDeleteConfirmListener(DownloadManageSwipeItemClickListener owner, SwipeMenuBridge bridge) {
        this.owner = owner;
        this.bridge = bridge;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The position is read from the swiped row's bridge when the button is pressed, and it
        // indexes courseList directly.
        int position = this.bridge.getAdapterPosition();
        CourseBean course = owner.activity.courseList.get(position);

        DownloadManageActivity.deleteCourseFiles(course);
        // The refresh runs after the files are gone so the page shows the new state, and the
        // dialog closes last.
        owner.activity.refreshDownloadState();

        dialogInterface.dismiss();
    }
}
