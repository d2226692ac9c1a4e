/*
 * Forwards debounced clicks on a bound view to NoteActivity.onViewClicked with the view, letting
 * the activity branch on the control.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteSecondViewClick extends DebouncingOnClickListener {
    final NoteActivity target;
    final NoteActivity_ViewBinding binding;

    NoteSecondViewClick(NoteActivity_ViewBinding binding, NoteActivity noteActivity) {
        this.binding = binding;
        this.target = noteActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
