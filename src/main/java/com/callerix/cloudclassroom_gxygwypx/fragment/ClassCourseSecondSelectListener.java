/*
 * Handles a choice in ClassCourseFragment's completion-status filter. It stores the status, tells
 * the optional tabClickListener, hides the content, shows the name in tvB, empties courses and
 * requests them again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.ui.filter.OnFilterSelectListener;

/**
 *
 * 班级完成状态筛选
 * Class ClassCourseFragment
 */

class ClassCourseSecondSelectListener implements OnFilterSelectListener {
    final ClassCourseFragment fragment;

    ClassCourseSecondSelectListener(ClassCourseFragment note) {
        fragment = note;
    }

    @Override
    public void onSelect(int position, String name) {
        // statusFilter keeps the position starting at 0, but the listener is sent position + 1.
        // Position 1 stores 1 and reports "2".
        fragment.statusFilter = position;
        if (fragment.tabClickListener != null) {
            fragment.tabClickListener.onTextAction((position + 1)+"", "");
        }
        fragment.hideContent();
        fragment.tvB.setText(name);
        fragment.courses.clear();
        fragment.requestCourses();
    }
}
