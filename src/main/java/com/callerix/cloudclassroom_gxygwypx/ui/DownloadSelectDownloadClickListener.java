/*
 * Relays each debounced click on its view, along with the view, to
 * DownloadSelectActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadSelectDownloadClickListener extends DebouncingOnClickListener {
    final DownloadSelectActivity_ViewBinding binding;
    final DownloadSelectActivity activity;

    DownloadSelectDownloadClickListener(DownloadSelectActivity_ViewBinding binding, DownloadSelectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The clicked view itself is passed along, so one activity method handles all of these
     * listeners.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
