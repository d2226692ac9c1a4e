package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each click on to onViewClicked, which tells the views apart. ButterKnife debouncing drops
 * repeat taps within a frame.
 */
class DiscussActivityViewClickListener2 extends DebouncingOnClickListener {
    final DiscussActivity_ViewBinding binding;
    final DiscussActivity activity;

    DiscussActivityViewClickListener2(DiscussActivity_ViewBinding binding, DiscussActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
