/*
 * Switches the lecturer list to another category: it records the chosen index, shows that
 * category's name in two text views, stores its id as lecturerType, then resets paging and
 * reloads.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class LecturerCategorySelectListener implements ItemSelectListener {
    final LecturerListActivity activity;

    LecturerCategorySelectListener(LecturerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int id) {
        // The argument is used as an index into categories; the category's own id is read from
        // that entry below.
        this.activity.selectedIndex = id;
        this.activity.tvLecturerCategory.setText(this.activity.categories.get(this.activity.selectedIndex).name);
        this.activity.tvTitleBar.setText(this.activity.categories.get(this.activity.selectedIndex).name);
        this.activity.lecturerType = this.activity.categories.get(this.activity.selectedIndex).id;
        // pageNo returns to 1 and the old rows are cleared and handed to the adapter before
        // loadLecturers runs, so the screen is empty when the new category starts loading.
        this.activity.pageNo = 1;
        this.activity.refreshLayout.a(true);
        this.activity.lecturers.clear();
        this.activity.adapter.setNewData(this.activity.lecturers);
        this.activity.loadLecturers();
    }
}
