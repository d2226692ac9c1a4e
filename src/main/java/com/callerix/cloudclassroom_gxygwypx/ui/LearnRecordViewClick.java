/*
 * Forwards a debounced click to LearnRecordActivity.onViewClicked, which takes no argument, so the
 * tapped view is not passed on and the activity cannot tell views apart.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LearnRecordViewClick extends DebouncingOnClickListener {
    final LearnRecordActivity target;
    final LearnRecordActivity_ViewBinding binding;

    LearnRecordViewClick(LearnRecordActivity_ViewBinding binding, LearnRecordActivity learnRecordActivity) {
        this.binding = binding;
        this.target = learnRecordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
