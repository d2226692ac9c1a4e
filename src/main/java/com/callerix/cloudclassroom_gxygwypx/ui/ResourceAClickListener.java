/*
 * Butter Knife click listener for ResourceAActivity; onViewClicked takes no view argument, so
 * every bound view triggers the same action after debouncing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResourceAClickListener extends DebouncingOnClickListener {
    final ResourceAActivity_ViewBinding binding;
    final ResourceAActivity activity;

    ResourceAClickListener(
            ResourceAActivity_ViewBinding binding, ResourceAActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked();
    }
}
