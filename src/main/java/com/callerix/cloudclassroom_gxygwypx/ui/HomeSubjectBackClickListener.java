/*
 * Forwards a debounced tap on its bound view to HomeSubjectActivity.onViewClicked; ButterKnife's
 * base class drops rapid repeat taps before doClick runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeSubjectBackClickListener extends DebouncingOnClickListener {
    final HomeSubjectActivity_ViewBinding binding;
    final HomeSubjectActivity activity;

    HomeSubjectBackClickListener(HomeSubjectActivity_ViewBinding binding, HomeSubjectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The activity receives the tapped view and decides what to do.
        activity.onViewClicked(view);
    }
}
