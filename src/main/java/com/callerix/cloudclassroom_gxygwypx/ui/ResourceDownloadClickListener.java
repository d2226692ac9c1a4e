/*
 * Click handler for the resource download screen that stores its binding and activity when built.
 * Each click that gets past the debounce is passed, with its view, to the activity's
 * onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResourceDownloadClickListener extends DebouncingOnClickListener {
    final ResourceDownloadActivity_ViewBinding binding;
    final ResourceDownloadActivity activity;

    ResourceDownloadClickListener(ResourceDownloadActivity_ViewBinding binding, ResourceDownloadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
