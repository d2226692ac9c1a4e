/*
 * Pull-to-refresh for comments. It empties the list and sets page to 1 before loadComments(0),
 * then calls e(500) on the layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class CommentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CommentActivity activity;

    CommentRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.comments.clear();
        activity.page = 1;
        activity.loadComments(0);
        refreshLayout.e(500);
    }
}
