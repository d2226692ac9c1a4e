/*
 * Relays a debounced tap on its bound view to EvaluateActivity.onViewClicked;
 * DebouncingOnClickListener suppresses quick repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvaluateWriteClickListener extends DebouncingOnClickListener {
    final EvaluateActivity_ViewBinding binding;
    final EvaluateActivity activity;

    EvaluateWriteClickListener(EvaluateActivity_ViewBinding binding, EvaluateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The activity receives the tapped view and acts on it.
        activity.onViewClicked(view);
    }
}
