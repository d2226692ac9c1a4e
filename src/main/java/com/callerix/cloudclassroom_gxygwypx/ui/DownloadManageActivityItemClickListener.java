/*
 * Opens DownloadedActivity for the tapped downloaded course and passes the course as the
 * courseBean extra.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;

class DownloadManageActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final DownloadManageActivity activity;

    DownloadManageActivityItemClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter position indexes courseList directly, so the list must match the adapter's
        // order and size.
        CourseBean course = activity.courseList.get(i);

        Intent intent = new Intent(activity, DownloadedActivity.class);
        // An object put into an Intent extra must be Serializable or Parcelable.
        intent.putExtra("courseBean", course);
        activity.startActivity(intent);
    }
}
