/*
 * Butter Knife click listener that forwards each debounced tap, with the clicked view, to
 * PhotoActivity.onViewClicked; rapid repeat taps are dropped by the base class.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoClickListener extends DebouncingOnClickListener {
    final PhotoActivity_ViewBinding binding;
    final PhotoActivity activity;

    PhotoClickListener(
            PhotoActivity_ViewBinding binding, PhotoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
