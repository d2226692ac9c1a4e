/*
 * ButterKnife click binding for StudentListActivity that drops rapid repeat taps and forwards each
 * accepted one, together with the tapped view, to onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudentListFirstClickListener extends DebouncingOnClickListener {
    final StudentListActivity_ViewBinding binding;
    final StudentListActivity target;

    StudentListFirstClickListener(StudentListActivity_ViewBinding binding, StudentListActivity studentListActivity) {
        this.binding = binding;
        this.target = studentListActivity;
    }

    @Override
    public void doClick(View view) {
        // The view tells the shared handler which of the list screen's controls was clicked.
        this.target.onViewClicked(view);
    }
}
