/*
 * Handles a choice in ClassCourseExpandableFragment's first filter. It records the chosen unit,
 * tells the optional tabSwitchListener, hides the content, shows the name in tvA, empties
 * moduleList and requests the course list again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.ui.filter.OnFilterSelectListener;

/**
 *
 * 条件课程筛选器
 */


class ClassCourseExpandableFirstSelectListener implements OnFilterSelectListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableFirstSelectListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onSelect(int position, String name) {
        // Filter positions start at 0 but unitTab starts at 1. Picking the first entry (position
        // 0) sets unitTab to 1 and reports "1" to the listener.
        fragment.unitTab = position + 1;
        if (fragment.tabSwitchListener != null) {
            fragment.tabSwitchListener.onTextAction((position + 1)+"", "");
        }
        fragment.hideContent();
        fragment.tvA.setText(name);
        fragment.moduleList.clear();
        fragment.requestCourseList();
    }
}
