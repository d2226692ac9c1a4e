/*
 * A load-more handler for comments. It calls loadComments(1), then d(500) on the refresh layout,
 * and does not change page.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class CommentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadComments(1);
        refreshLayout.d(500);
    }
}
