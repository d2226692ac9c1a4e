/*
 * Opens the course list for a tapped subject: the item at the clicked position is read from the
 * list's adapter, and its name and id go to CourseListActivity.start with the owning
 * SubjectAdapter's context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class SubjectCourseListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SubjectAdapter adapter;

    SubjectCourseListItemClickListener(SubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Every item in the list must be a JSubjectBean.SubjectBean, or this cast throws.
        JSubjectBean.SubjectBean bean = (JSubjectBean.SubjectBean) baseQuickAdapter.getItem(i);
        CourseListActivity.start(adapter.mContext, bean.name, 8, bean.id);
    }
}
