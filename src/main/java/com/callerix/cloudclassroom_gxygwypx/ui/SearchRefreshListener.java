/*
 * Refresh handler for the search results. It reloads with loadData(0), the same argument a new
 * search uses, then calls e with 500 on the refresh layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SearchRefreshListener implements OnRefreshListener {
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        activity.loadData(0);
        refreshLayout.e(500);
    }
}
