/*
 * Swaps the course list shown under a recommended-course TabLayout when a tab is selected, and
 * records the chosen index in HomeAdapter's shared maps. Each tab's tag must hold an Integer index
 * into recommend_category. That index refers to the bean stored for this TabLayout in
 * tabCourseMap.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.design.widget.TabLayout;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;

import java.util.ArrayList;
import java.util.List;

class RecommendTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeAdapter adapter;
    final HomeCourseAdapter courseAdapter;
    final TabLayout layout;
    final JHomeBean.RecommendCourseListBean recommendBean;

    RecommendTabSelectedListener(HomeAdapter homeAdapter, TabLayout tabLayout, HomeCourseAdapter homeCourseAdapter, JHomeBean.RecommendCourseListBean recommendCourseListBean) {
        this.adapter = homeAdapter;
        this.layout = tabLayout;
        this.courseAdapter = homeCourseAdapter;
        this.recommendBean = recommendCourseListBean;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A fresh list is built and filled each time, so the HomeCourseAdapter holds
        // HomeAdapter.courseList rather than the bean's own course list.
        this.adapter.courseList = new ArrayList<>();
        List list = this.adapter.tabCourseMap.get(this.layout).recommend_category.get((Integer) tab.getTag()).course;
        if (list.size() <= 0) {
            list = new ArrayList();
        }
        this.adapter.courseList.addAll(list);
        this.courseAdapter.setNewData(this.adapter.courseList);
        // The category type decides whether HomeCourseAdapter shows completed counts, which
        // happens for -11 or -12.
        this.courseAdapter.setType(this.adapter.tabCourseMap.get(this.layout).recommend_category.get((Integer) tab.getTag()).category_type);
        this.adapter.courseIndexMap.put(this.recommendBean, (Integer) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
