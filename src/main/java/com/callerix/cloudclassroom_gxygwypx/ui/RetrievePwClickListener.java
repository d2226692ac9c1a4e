/*
 * Click handler for the password retrieval screen. Each click that gets past the debounce passes
 * the clicked view to the activity's onViewClick, which picks the action by view.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePwClickListener extends DebouncingOnClickListener {
    final RetrievePwActivity_ViewBinding binding;
    final RetrievePwActivity activity;

    RetrievePwClickListener(RetrievePwActivity_ViewBinding binding, RetrievePwActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
