/*
 * Subject item handler for the week course screen that opens a course list through
 * CourseListActivity.start for the tapped subject.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;

class WeekCourseSubjectClickListener implements BaseQuickAdapter.OnItemClickListener {
    final WeekCourseActivity.SubjectAdapter subjectAdapter;
    final WeekCourseActivity activity;

    WeekCourseSubjectClickListener(WeekCourseActivity.SubjectAdapter subjectAdapter, WeekCourseActivity weekCourseActivity) {
        this.subjectAdapter = subjectAdapter;
        this.activity = weekCourseActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The item is cast without a check, so the adapter must hold only SubjectBean items.
        JSubjectBean.SubjectBean subject = (JSubjectBean.SubjectBean) baseQuickAdapter.getItem(position);
        // The context and hosting activity come from the adapter, and the subject_name extra is
        // read from that activity's intent; start also gets the constant 8 and the subject's
        // subject_id.
        CourseListActivity.start(this.subjectAdapter.mContext, this.subjectAdapter.activity.getIntent().getStringExtra("subject_name"), 8, subject.subject_id);
    }
}
