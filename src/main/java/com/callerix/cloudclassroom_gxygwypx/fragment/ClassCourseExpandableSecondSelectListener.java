/*
 * Handles a choice in ClassCourseExpandableFragment's second filter. It stores the completion
 * filter, tells the optional tabSwitchListener, hides the content, shows the name in tvB, empties
 * moduleList and requests the course list again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.ui.filter.OnFilterSelectListener;

class ClassCourseExpandableSecondSelectListener implements OnFilterSelectListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableSecondSelectListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onSelect(int position, String name) {
        // completedFilter keeps the position starting at 0, yet the listener gets position + 1.
        // Choosing position 0 stores 0 and reports "1".
        fragment.completedFilter = position;
        if (fragment.tabSwitchListener != null) {
            fragment.tabSwitchListener.onTextAction((position + 1)+"", "");
        }
        fragment.hideContent();
        fragment.tvB.setText(name);
        fragment.moduleList.clear();
        fragment.requestCourseList();
    }
}
