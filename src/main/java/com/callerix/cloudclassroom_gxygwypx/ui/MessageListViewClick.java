/*
 * Forwards a debounced click to MessageListActivity.onViewClicked, which takes no view, so all
 * views bound here share one action.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageListViewClick extends DebouncingOnClickListener {
    final MessageListActivity target;
    final MessageListActivity_ViewBinding binding;

    MessageListViewClick(MessageListActivity_ViewBinding binding, MessageListActivity messageListActivity) {
        this.binding = binding;
        this.target = messageListActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
