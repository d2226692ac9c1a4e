/*
 * Keeps at most one group of ClassCourseExpandableFragment's list open by collapsing every other
 * group whenever one expands.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.ExpandableListView;

class ClassCourseExpandableGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableGroupExpandListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int group_len = fragment.expandList.getExpandableListAdapter().getGroupCount();
        // With 4 groups and group 2 expanded, groups 0, 1 and 3 each get collapseGroup. The call
        // makes no change for groups that are already closed.
        for (int i = 0; i < group_len; i++) {
            if (groupPosition != i) {// 关闭其他分组
                fragment.expandList.collapseGroup(i);
            }
        }
    }
}
