/*
 * Hands each debounced click on its view, with the view itself, to
 * DownloadManageActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadManageDownloadingClickListener extends DebouncingOnClickListener {
    final DownloadManageActivity_ViewBinding binding;
    final DownloadManageActivity activity;

    DownloadManageDownloadingClickListener(DownloadManageActivity_ViewBinding binding, DownloadManageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view passes through unchanged, so one handler serves both of this activity's listeners.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
