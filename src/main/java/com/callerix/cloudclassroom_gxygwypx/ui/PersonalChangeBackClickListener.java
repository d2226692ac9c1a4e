/*
 * Debounced listener for one of the personal-change screen's controls: doClick passes the tapped
 * view to PersonalChangeActivity.onViewClicked once the base class has filtered repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalChangeBackClickListener extends DebouncingOnClickListener {
    final PersonalChangeActivity_ViewBinding binding;
    final PersonalChangeActivity activity;

    PersonalChangeBackClickListener(
            PersonalChangeActivity_ViewBinding binding, PersonalChangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The activity receives the view itself, not an action code.
        this.activity.onViewClicked(view);
    }
}
