/*
 * Routes debounced clicks on a bound view to LecturerListActivity.onViewClicked with the view,
 * sharing that handler with the other LecturerList click listener.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LecturerListViewClick extends DebouncingOnClickListener {
    final LecturerListActivity target;
    final LecturerListActivity_ViewBinding binding;

    LecturerListViewClick(LecturerListActivity_ViewBinding binding, LecturerListActivity lecturerListActivity) {
        this.binding = binding;
        this.target = lecturerListActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
