/*
 * Butter Knife click listener for RegisterWebActivity; each accepted tap reaches onViewClicked
 * with its view, the same handler the other RegisterWeb listeners call.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterWebClickListener2 extends DebouncingOnClickListener {
    final RegisterWebActivity_ViewBinding binding;
    final RegisterWebActivity activity;

    RegisterWebClickListener2(
            RegisterWebActivity_ViewBinding binding, RegisterWebActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
