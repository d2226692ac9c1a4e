/*
 * Opens a course's detail when its row is tapped, taking the CourseBean at the tapped position
 * from the clicked adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

class CourseListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CourseListAdapter adapter;

    CourseListItemClickListener(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CourseBean bean = (CourseBean) baseQuickAdapter.getItem(i);
        // In modes 9 and 10 the detail screen opens only when filterType is 1, and otherwise the
        // adapter's filterValue is shown as a toast; every other mode opens the detail directly.
        if (adapter.mode == 10 || adapter.mode == 9) {
            if (adapter.filterType == 1) {
                CourseDetailActivity.startCourseById(view.getContext(), bean.course_id);
            } else {
                ToastUtil.showCustomToast(adapter.filterValue);
            }
        } else {
            CourseDetailActivity.startCourseById(view.getContext(), bean.course_id);
        }
    }
}
