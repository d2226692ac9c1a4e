package com.callerix.cloudclassroom_gxygwypx.ui;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;

class SearchRefreshListener implements d {
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(i refreshLayout) {
        activity.loadData(0);
        refreshLayout.e(500);
    }
}
