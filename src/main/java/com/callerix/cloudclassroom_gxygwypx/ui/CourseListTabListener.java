/*
 * Filters the course list by the selected tab: the tab's tag string becomes completeKey, paging
 * restarts at 1, loaded courses are cleared and the data reloads.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.design.widget.TabLayout;

class CourseListTabListener implements TabLayout.OnTabSelectedListener {
    final CourseListActivity activity;
    CourseListTabListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab needs a non-null tag; calling toString on a null tag throws.
        activity.completeKey=tab.getTag().toString();
        activity.page = 1;
        activity.courses.clear();
        activity.loadData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
