/*
 * Debounced ButterKnife binding for one StudentDetailActivity view, which drops repeat taps and
 * passes each accepted click, along with its view, to the activity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StudentDetailThirdClickListener extends DebouncingOnClickListener {
    final StudentDetailActivity_ViewBinding binding;
    final StudentDetailActivity target;

    StudentDetailThirdClickListener(StudentDetailActivity_ViewBinding binding, StudentDetailActivity studentDetailActivity) {
        this.binding = binding;
        this.target = studentDetailActivity;
    }

    @Override
    public void doClick(View view) {
        // One handler serves all four detail bindings and tells them apart by the view.
        this.target.onViewClicked(view);
    }
}
