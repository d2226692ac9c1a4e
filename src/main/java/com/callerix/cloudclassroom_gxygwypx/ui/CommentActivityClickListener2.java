package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentActivityClickListener2 extends DebouncingOnClickListener {
    final CommentActivity_ViewBinding binding;
    final CommentActivity activity;
    CommentActivityClickListener2(CommentActivity_ViewBinding activityCommentActivityViewBinding, CommentActivity target) {
        binding = activityCommentActivityViewBinding;
        activity = target;
    }
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
