/*
 * Forwards each debounced click on its view, as it is, to DownloadedActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadedDeleteClickListener extends DebouncingOnClickListener {
    final DownloadedActivity_ViewBinding binding;
    final DownloadedActivity activity;

    DownloadedDeleteClickListener(DownloadedActivity_ViewBinding binding, DownloadedActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view is passed through unchanged, so the shared handler receives the view clicked.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
