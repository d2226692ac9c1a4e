/*
 * Reacts to a tap on an item in the course list page's popup and reloads the courses for the new
 * choice. The open popup is identified by which tab view sits at child index 0 of popupContainer.
 * Tab A picks a tab mode, tab C picks a month, and tab B picks a day when tab mode is 2 or a year
 * otherwise. Each path rewrites fields on the shared CourseListActivity and ends by calling
 * loadNewest when type is -1, or loadNewestAll in every other case.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

class CourseListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CourseListActivity activity;

    CourseListItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Every choice starts a fresh list from page one, so old results and paging never mix with
        // the new filter.
        activity.courses.clear();
        activity.page = 1;

        // The checks run in this order: tab A first, then tab C, then the tab mode, which tells
        // the two tab B layouts apart.
        if (activity.popupContainer.indexOfChild(activity.tabAView) == 0) { // Click on TabA
            // Position 1 selects mode 1 and any other position selects mode 2; the sort and filter
            // choices fall back to their first entries.
            activity.tabMode = (i == 1 ? 1 : 2);
            activity.sortMode = 0;
            activity.filterMode = 0;

            activity.setupTabs();
            if (activity.type == -1) {
                activity.loadNewest();
            } else {
                activity.loadNewestAll();
            }
        } else if (activity.popupContainer.indexOfChild(activity.tabCView) == 0) { // Click on TabC
            activity.tvC.setText(activity.getMonthLabel(i));
            activity.filterMode = i;

            // Months below 10 get a leading zero, so month 7 gives a key ending in -07 and month
            // 11 one ending in -11. The year comes from the index kept in sortMode.
            int m = Integer.parseInt(activity.getMonth(activity.filterMode));
            activity.periodKey = activity.getYear(activity.sortMode) + "-" + (m < 10 ? "0" + m : m);

            if (activity.type == -1) {
                activity.loadNewest();
            } else {
                activity.loadNewestAll();
            }

        } else if (activity.tabMode == 2) { // Click on TabB while tab mode is 2
            activity.tvB.setText(activity.dayLabels[i]);
            // In day mode the key is taken straight from dayValues, at the same position as the
            // label shown.
            activity.periodKey = activity.dayValues[i];

            if (activity.type == -1) {
                activity.loadNewest();
            } else {
                activity.loadNewestAll();
            }
        } else { // Click on TabB
            // Choosing a year resets the month to the first entry. The month list offered depends
            // on whether that year is the current calendar year.
            activity.filterMode = 0;
            if (Integer.parseInt(activity.getYear(i)) == Calendar.getInstance().get(Calendar.YEAR)) {
                activity.loadMonths();
            } else {
                activity.loadAllMonths();
            }

            activity.tvC.setText(activity.getMonthLabel(0));
            activity.tvB.setText(activity.getYearLabel(i));
            // sortMode keeps the chosen year index, so a later month choice on tab C builds its
            // key from this year.
            activity.sortMode = i;

            int m = Integer.parseInt(activity.getMonth(activity.filterMode));
            activity.periodKey = activity.getYear(i) + "-" + (m < 10 ? "0" + m : m);

            if (activity.type == -1) {
                activity.loadNewest();
            } else {
                activity.loadNewestAll();
            }
        }
    }
}
