/*
 * Click listener that passes each debounced click on its view to
 * DownloadingActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadingDeleteClickListener extends DebouncingOnClickListener {
    final DownloadingActivity_ViewBinding binding;
    final DownloadingActivity activity;

    DownloadingDeleteClickListener(DownloadingActivity_ViewBinding binding, DownloadingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view is forwarded unchanged, so the shared handler receives the clicked view.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
