/*
 * Collapse listener for ClassCourseExpandableFragment's list that takes no action. Collapses,
 * including those made by the expand listener, cause no side effects here.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.ExpandableListView;

class ClassCourseExpandableGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableGroupCollapseListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
