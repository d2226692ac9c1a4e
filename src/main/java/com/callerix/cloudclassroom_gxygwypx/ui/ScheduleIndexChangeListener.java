/*
 * Selection listener for the schedule screen. It stores the chosen index on the activity before
 * calling refreshData, so the refresh already sees the new selectedIndex.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class ScheduleIndexChangeListener implements ItemSelectListener {
    final ScheduleActivity activity;

    ScheduleIndexChangeListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.selectedIndex = index;
        activity.refreshData();
    }
}
