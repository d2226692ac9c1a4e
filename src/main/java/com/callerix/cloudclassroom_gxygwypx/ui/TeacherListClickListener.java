/*
 * Debounced ButterKnife click binding for TeacherListActivity; unlike the other bindings it calls
 * the parameterless onViewClicked, so no view reaches the handler.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TeacherListClickListener extends DebouncingOnClickListener {
    final TeacherListActivity_ViewBinding binding;
    final TeacherListActivity target;

    TeacherListClickListener(TeacherListActivity_ViewBinding binding, TeacherListActivity teacherListActivity) {
        this.binding = binding;
        this.target = teacherListActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is dropped here.
        this.target.onViewClicked();
    }
}
