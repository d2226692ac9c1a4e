/*
 * Opens a course's detail screen when a recommended course row is tapped. The tapped
 * JRecommend.RecommendCategoryBean.CourseBean's id goes to CourseDetailActivity.startCourseById
 * with the view's context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

class MainCourseClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MainCourseAdapter adapter;

    MainCourseClickListener(MainCourseAdapter mainCourseAdapter) {
        this.adapter = mainCourseAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Every item in the clicked adapter must be of that CourseBean type, or the cast throws.
        CourseDetailActivity.startCourseById(view.getContext(), ((JRecommend.RecommendCategoryBean.CourseBean) baseQuickAdapter.getItem(i)).id);
    }
}
