/*
 * Each time more news is wanted, calls the activity's requestNews and then j on the refresh
 * layout, right after requestNews returns.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class NewsInfoRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final NewsInfoActivity activity;

    NewsInfoRefreshListener(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.requestNews();
        refreshLayout.j();
    }
}
