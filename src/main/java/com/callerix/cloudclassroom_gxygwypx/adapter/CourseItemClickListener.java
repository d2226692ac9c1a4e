/*
 * Handles taps on a course cell in a recommendation list by opening that course's detail screen by
 * its id.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

class CourseItemClickListener implements OnItemClickListener {
    RecommendAdapter recommendAdapter;

    CourseItemClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every item in the clicked adapter is a CourseBean; CourseDetailActivity
        // receives only the item's id, started from the tapped view's context.
        JRecommendBean.RecommendCategoryBean.CourseBean item = (JRecommendBean.RecommendCategoryBean.CourseBean) adapter.getItem(position);
        CourseDetailActivity.startCourseById(view.getContext(), item.id);
    }
}
