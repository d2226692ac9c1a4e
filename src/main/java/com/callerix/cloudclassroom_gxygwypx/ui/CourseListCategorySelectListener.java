/*
 * Switches the course list to a chosen menu category: it records the selection, restarts paging at
 * 1, empties the current courses, retitles the bar and reloads.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class CourseListCategorySelectListener implements ItemSelectListener {
    final CourseListActivity activity;
    CourseListCategorySelectListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void onItemSelected(final int index) {
        activity.menuSelection = index;
        activity.page = 1;
        // Clearing before loadData keeps the new category's results from being appended to the old
        // list.
        activity.courses.clear();
        activity.tvTitleBar.setText(activity.menuTitles.get(index));
        activity.loadData();
    }
}
