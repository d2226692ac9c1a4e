/*
 * Forwards the refresh layout's refresh callback to PhotoActivity.refresh; the RefreshLayout
 * argument is not used.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PhotoActivity activity;

    PhotoRefreshListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        activity.refresh();
    }
}
