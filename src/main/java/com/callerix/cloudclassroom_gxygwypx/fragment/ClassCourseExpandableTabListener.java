/*
 * Reloads ClassCourseExpandableFragment's course list for the unit matching the selected tab.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.design.widget.TabLayout;

class ClassCourseExpandableTabListener implements TabLayout.OnTabSelectedListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableTabListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 gives unitTab 1, the same offset as the first filter. Unlike the filter path, this
        // path neither calls hideContent nor notifies tabSwitchListener.
        fragment.unitTab = tab.getPosition() + 1;
        fragment.moduleList.clear();
        fragment.requestCourseList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
