/*
 * Leaves group taps in ClassCourseExpandableFragment's list to ExpandableListView's own handling.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ClassCourseExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableGroupClickListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false keeps the default behaviour, so a tap toggles the group and an expansion
        // reaches the expand listener.
        return false;
    }
}
