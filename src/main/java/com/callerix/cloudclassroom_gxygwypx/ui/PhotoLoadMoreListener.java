/*
 * Forwards the refresh layout's load-more callback to PhotoActivity.loadMore, ignoring the
 * RefreshLayout argument that is passed in.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final PhotoActivity activity;

    PhotoLoadMoreListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadMore();
    }
}
