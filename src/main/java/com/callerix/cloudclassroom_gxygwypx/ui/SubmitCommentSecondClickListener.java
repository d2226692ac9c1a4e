/*
 * Debounced ButterKnife binding for a second SubmitCommentActivity control, which drops repeat
 * taps and forwards each accepted click to onViewClicked with its view.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitCommentSecondClickListener extends DebouncingOnClickListener {
    final SubmitCommentActivity_ViewBinding binding;
    final SubmitCommentActivity target;

    SubmitCommentSecondClickListener(SubmitCommentActivity_ViewBinding binding, SubmitCommentActivity submitCommentActivity) {
        this.binding = binding;
        this.target = submitCommentActivity;
    }

    @Override
    public void doClick(View view) {
        // Both comment screen bindings share this handler and are told apart by the view.
        this.target.onViewClicked(view);
    }
}
