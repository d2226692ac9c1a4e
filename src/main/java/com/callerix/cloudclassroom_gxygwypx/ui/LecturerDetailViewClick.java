/*
 * Forwards a debounced click to LecturerDetailActivity.onViewClicked, which takes no argument;
 * repeat taps made before the superclass's shared enabled flag is reset are ignored.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LecturerDetailViewClick extends DebouncingOnClickListener {
    final LecturerDetailActivity target;
    final LecturerDetailActivity_ViewBinding binding;

    LecturerDetailViewClick(LecturerDetailActivity_ViewBinding binding, LecturerDetailActivity lecturerDetailActivity) {
        this.binding = binding;
        this.target = lecturerDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
