/*
 * Sets ClassCourseFragment's course type from the selected tab and requests its courses afresh.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.design.widget.TabLayout;

class ClassCourseTabListener implements TabLayout.OnTabSelectedListener {
    final ClassCourseFragment fragment;

    ClassCourseTabListener(ClassCourseFragment note) {
        fragment = note;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions start at 0 but course types start at 1, so tab 1 gives courseTypeFilter 2.
        // The list is emptied before the new request.
        fragment.courseTypeFilter = tab.getPosition() + 1;
        fragment.courses.clear();
        fragment.requestCourses();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
