/*
 * Debounced listener that passes the tapped view to RegisteredAccountActivity.onViewClick (note:
 * onViewClick, not onViewClicked); the ButterKnife base class filters rapid repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisteredAccountBackClickListener extends DebouncingOnClickListener {
    final RegisteredAccountActivity_ViewBinding binding;
    final RegisteredAccountActivity activity;

    RegisteredAccountBackClickListener(
            RegisteredAccountActivity_ViewBinding binding,
            RegisteredAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The activity handles the tap; this listener only relays the view.
        this.activity.onViewClick(view);
    }
}
