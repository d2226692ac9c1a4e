/*
 * Passes clicks on a bound view to LearnInterestActivity.onViewClicked with the view, so one
 * handler can branch on which control fired; rapid repeat taps are dropped by the debouncing
 * superclass.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LearnInterestViewClick extends DebouncingOnClickListener {
    final LearnInterestActivity target;
    final LearnInterestActivity_ViewBinding binding;

    LearnInterestViewClick(LearnInterestActivity_ViewBinding binding, LearnInterestActivity learnInterestActivity) {
        this.binding = binding;
        this.target = learnInterestActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
