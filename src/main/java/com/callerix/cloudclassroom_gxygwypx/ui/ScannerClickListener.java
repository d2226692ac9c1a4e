/*
 * Click handler for the scanner screen. The clicked view is not passed on, so every click routed
 * here runs the activity's no-argument onViewClicked in the same way.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScannerClickListener extends DebouncingOnClickListener {
    final ScannerActivity_ViewBinding binding;
    final ScannerActivity activity;

    ScannerClickListener(ScannerActivity_ViewBinding binding, ScannerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
