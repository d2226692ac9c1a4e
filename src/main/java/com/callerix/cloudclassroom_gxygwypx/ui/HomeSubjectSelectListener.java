/*
 * Reacts to an option being chosen in HomeSubjectActivity: it records the index, empties the
 * current data, shows the chosen option's text in tvRight and reloads data for it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class HomeSubjectSelectListener implements ItemSelectListener {
    final HomeSubjectActivity activity;

    HomeSubjectSelectListener(HomeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectedIndex = position;
        // Clearing before loadData keeps rows from the previous option out of the new list.
        activity.dataList.clear();
        activity.tvRight.setText((CharSequence) activity.options.get(position));
        activity.loadData();
    }
}
