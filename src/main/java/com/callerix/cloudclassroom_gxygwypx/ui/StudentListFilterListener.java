/*
 * Class filter for the student list that stores the chosen position, swaps personList, and hands
 * the new list to the adapter so the rows are redrawn.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class StudentListFilterListener implements ItemSelectListener {
    final StudentListActivity activity;

    StudentListFilterListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {
        this.activity.selectedIndex = pos;
        // Index 0 shows everyone; other indices map to a single class.
        if (this.activity.selectedIndex == 0) {
            this.activity.personList = this.activity.collectPersons();
        } else {
            // The filter is offset by one for the "all" entry: position 2 reads
            // students.get(1).user.
            this.activity.personList = this.activity.students.get(this.activity.selectedIndex - 1).user;
        }
        // The adapter gets personList itself, so row positions stay aligned with personList for
        // the item click listener.
        this.activity.adapter.setNewData(this.activity.personList);
        this.activity.adapter.notifyDataSetChanged();
    }
}
