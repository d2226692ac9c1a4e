/*
 * Stores the index picked in an item selector on DiscussActivity and asks the activity to show
 * that day.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class DiscussActivityIndexSelectListener implements ItemSelectListener {
    final DiscussActivity activity;

    DiscussActivityIndexSelectListener(DiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int key) {
        // The index is written first, so the field already holds it when showSelectedDay runs.
        activity.selectedIndex = key;
        activity.showSelectedDay();
    }
}
