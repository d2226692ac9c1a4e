/*
 * Opens a course list when a subject is tapped inside a home week-course section, combining data
 * from two sources.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class HomeSubjectClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter adapter;
    final Multipleitem multipleitem;

    HomeSubjectClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The title comes from the section's WeekCourseBean channel_name, while subject_id comes
        // from the tapped SubjectBean. The 8 is passed through unchanged to
        // CourseListActivity.start.
        CourseListActivity.start(this.adapter.mContext, ((JHomeBean.WeekCourseBean) this.multipleitem.object).channel_name, 8, ((JHomeBean.SubjectBean) baseQuickAdapter.getItem(i)).subject_id);
    }
}
