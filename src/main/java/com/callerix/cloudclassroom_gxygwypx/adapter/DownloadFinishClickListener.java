/*
 * Handles taps on a finished-download row: with manage mode on it toggles the row's selection, and
 * otherwise it looks up the course by course_id and opens it. Rows whose is_child is nonzero do
 * nothing in either case.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

class DownloadFinishClickListener implements View.OnClickListener {
    final DownloadFinishAdapter adapter;
    final ScormBean bean;
    final BaseViewHolder holder;

    DownloadFinishClickListener(DownloadFinishAdapter adapter, ScormBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A toggle adds the bean to checkedScos or removes it, then refreshes the select-all state
        // and redraws only this row at its current adapter position.
        if (adapter.activity.manageMode && bean.is_child == 0) {
            if (adapter.checkedScos.contains(bean)) {
                adapter.checkedScos.remove(bean);
            } else {
                adapter.checkedScos.add(bean);
            }
            adapter.activity.updateSelectAllState();
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else if (bean.is_child == 0) {
            CourseBean courseBean = DataQuery.getCourseById(bean.course_id);
            adapter.openCourse(courseBean, bean);
        }
    }
}
