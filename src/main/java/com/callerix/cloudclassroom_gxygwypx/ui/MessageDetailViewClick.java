/*
 * Forwards a debounced click to MessageDetailActivity.onViewClicked with no view argument; taps
 * arriving before Butterknife's shared enabled flag is reset are dropped.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageDetailViewClick extends DebouncingOnClickListener {
    final MessageDetailActivity target;
    final MessageDetailActivity_ViewBinding binding;

    MessageDetailViewClick(MessageDetailActivity_ViewBinding binding, MessageDetailActivity messageDetailActivity) {
        this.binding = binding;
        this.target = messageDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
