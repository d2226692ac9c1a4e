/*
 * Click listener that passes debounced clicks on its view through to
 * DownloadSelectActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadSelectCheckAllTextClickListener extends DebouncingOnClickListener {
    final DownloadSelectActivity_ViewBinding binding;
    final DownloadSelectActivity activity;

    DownloadSelectCheckAllTextClickListener(DownloadSelectActivity_ViewBinding binding, DownloadSelectActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class drops repeat taps made before its re-enable runs, then calls
     * this.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
