/*
 * Click handler for the SCORM reader screen. The clicked view is not passed on, so every click
 * through it calls the activity's no-argument onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScormClickListener extends DebouncingOnClickListener {
    final ScormX5ReaderActivity_ViewBinding binding;
    final ScormX5ReaderActivity activity;

    ScormClickListener(ScormX5ReaderActivity_ViewBinding binding, ScormX5ReaderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
