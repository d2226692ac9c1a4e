/*
 * Butter Knife click listener for PersonalInfoActivity; the base class drops rapid repeat taps,
 * and each accepted tap is passed with its view to onclick.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListener4 extends DebouncingOnClickListener {
    final PersonalInfoActivity_ViewBinding binding;
    final PersonalInfoActivity activity;

    PersonalInfoClickListener4(
            PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onclick(view);
    }
}
