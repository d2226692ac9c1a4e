/*
 * Click listener that relays debounced clicks on its view to DownloadSelectActivity.onViewClicked,
 * passing the view as it is.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadSelectBackClickListener extends DebouncingOnClickListener {
    final DownloadSelectActivity_ViewBinding binding;
    final DownloadSelectActivity activity;

    DownloadSelectBackClickListener(DownloadSelectActivity_ViewBinding binding, DownloadSelectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's debouncing base class calls this only for clicks it accepts.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
