/*
 * Sends a debounced tap on its bound control to EvaluateOrNoteActivity.onViewClicked;
 * ButterKnife's DebouncingOnClickListener drops quick repeats before doClick is reached.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvaluateOrNoteClearClickListener extends DebouncingOnClickListener {
    final EvaluateOrNoteActivity_ViewBinding binding;
    final EvaluateOrNoteActivity activity;

    EvaluateOrNoteClearClickListener(EvaluateOrNoteActivity_ViewBinding binding, EvaluateOrNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the view is forwarded; the activity's handler decides what the tap does.
        activity.onViewClicked(view);
    }
}
