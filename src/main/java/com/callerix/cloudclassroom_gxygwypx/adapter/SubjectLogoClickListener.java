/*
 * Handles a tap on a subject logo item by opening CourseListActivity with that subject's name, the
 * fixed value 8 and its subject_id, using HomeAdapter's mContext.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.SubjectBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class SubjectLogoClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter homeAdapter;

    SubjectLogoClickListener(final HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        // n is the tapped adapter position; the item at n is read twice and must be a
        // JHomeBean.SubjectBean.
        CourseListActivity.start(this.homeAdapter.mContext, ((JHomeBean.SubjectBean)baseQuickAdapter.getItem(n)).subject_name, 8, ((JHomeBean.SubjectBean)baseQuickAdapter.getItem(n)).subject_id);
    }
}
