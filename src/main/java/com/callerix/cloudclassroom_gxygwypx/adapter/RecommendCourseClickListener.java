/*
 * Opens the detail screen for a course tapped in a home recommended-course section that is split
 * into tabs.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

class RecommendCourseClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter adapter;
    final TabLayout layout;
    final Multipleitem multipleitem;

    RecommendCourseClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem, TabLayout tabLayout) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
        this.layout = tabLayout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The course is looked up in the section's bean, not the adapter. The selected tab
        // position indexes recommend_category, and the row index i indexes that category's course
        // list. Tab order must therefore match recommend_category order.
        CourseDetailActivity.startCourseById(view.getContext(), ((JHomeBean.RecommendCourseListBean) this.multipleitem.object).recommend_category.get(this.layout.getSelectedTabPosition()).course.get(i).id);
    }
}
