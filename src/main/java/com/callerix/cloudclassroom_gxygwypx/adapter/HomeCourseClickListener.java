/*
 * Opens a course's detail screen when a home course row is tapped. The tapped JHomeBean.CourseBean
 * is read from the adapter, and its id goes to CourseDetailActivity.startCourseById with the
 * view's context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

class HomeCourseClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter adapter;

    HomeCourseClickListener(HomeAdapter homeAdapter) {
        this.adapter = homeAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CourseDetailActivity.startCourseById(view.getContext(), ((JHomeBean.CourseBean) baseQuickAdapter.getItem(i)).id);
    }
}
