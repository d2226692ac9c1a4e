/*
 * Handles a choice in ClassCourseFragment's first filter. It sets the course type, tells the
 * optional tabClickListener, hides the content, shows the name in tvA, empties courses and
 * requests them again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.ui.filter.OnFilterSelectListener;

/**
 *
 * 条件课程筛选器
 * Class ClassCourseFragment
 */


class ClassCourseFirstSelectListener implements OnFilterSelectListener {
    final ClassCourseFragment fragment;

    ClassCourseFirstSelectListener(ClassCourseFragment note) {
        fragment = note;
    }

    @Override
    public void onSelect(int position, String name) {
        // The type filter starts at 1 while positions start at 0. Choosing position 2 sets
        // courseTypeFilter to 3 and reports "3" to tabClickListener.
        fragment.courseTypeFilter = position + 1;
        if (fragment.tabClickListener != null) {
            fragment.tabClickListener.onTextAction((position + 1)+"", "");
        }
        fragment.hideContent();
        fragment.tvA.setText(name);
        fragment.courses.clear();
        fragment.requestCourses();
    }
}
