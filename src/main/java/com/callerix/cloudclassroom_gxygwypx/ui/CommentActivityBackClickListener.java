/*
 * Click listener that passes each debounced click on its view, unchanged, to
 * CommentActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentActivityBackClickListener extends DebouncingOnClickListener {
    final CommentActivity_ViewBinding binding;
    final CommentActivity activity;
    CommentActivityBackClickListener(CommentActivity_ViewBinding activityCommentActivityViewBinding, CommentActivity target) {
        binding = activityCommentActivityViewBinding;
        activity = target;
    }
    /**
     * The ButterKnife base class ignores further clicks on any debounced view until its posted
     * re-enable runs, and it calls doClick for the rest.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
