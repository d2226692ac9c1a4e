/*
 * Switches the course list to a chosen year: it stores the index, restarts at page 1, clears
 * loaded courses, shows the year on the right and reloads subjects for that year.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class CourseListSortSelectListener implements ItemSelectListener {
    final CourseListActivity activity;
    CourseListSortSelectListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void onItemSelected(int index) {
        activity.yearIndex = index;
        activity.page = 1;
                        activity.courses.clear();
                        // years must match the picker's items by index, or the label shown will
                        // not match the request.
                        activity.tvRight.setText(activity.years.get(index));
        activity.loadSubjectByYear();
    }
}
