package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EvaluateOrNoteClickListener4 extends DebouncingOnClickListener {
    final EvaluateOrNoteActivity_ViewBinding binding;
    final EvaluateOrNoteActivity activity;

    EvaluateOrNoteClickListener4(EvaluateOrNoteActivity_ViewBinding binding, EvaluateOrNoteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
