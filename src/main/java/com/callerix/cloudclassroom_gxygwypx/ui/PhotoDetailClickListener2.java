/*
 * Butter Knife click listener for PhotoDetailActivity; each accepted tap reaches onViewClicked
 * with its view, the same handler PhotoDetailClickListener calls.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoDetailClickListener2 extends DebouncingOnClickListener {
    final PhotoDetailActivity_ViewBinding binding;
    final PhotoDetailActivity activity;

    PhotoDetailClickListener2(
            PhotoDetailActivity_ViewBinding binding, PhotoDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
