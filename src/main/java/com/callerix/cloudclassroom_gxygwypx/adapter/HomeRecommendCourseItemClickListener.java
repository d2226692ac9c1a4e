/*
 * Opens the course detail screen when a row is tapped in a list whose items are
 * JHomeBean.CourseBean, taking the course id from the tapped item.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

class HomeRecommendCourseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter homeAdapter;

    HomeRecommendCourseItemClickListener(final HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, int n) {
        // The position parameter is reused to hold the course id; the cast throws if the row's
        // item is not a JHomeBean.CourseBean.
        n = ((JHomeBean.CourseBean)baseQuickAdapter.getItem(n)).id;
        CourseDetailActivity.startCourseById(view.getContext(), n);
    }
}
