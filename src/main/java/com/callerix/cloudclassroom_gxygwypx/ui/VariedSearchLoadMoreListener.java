/*
 * Load-more listener for the search results that runs the activity's search with argument 1, where
 * the refresh listener uses 0, and then passes 500 to the layout's d method.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class VariedSearchLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final VariedSearchActivity activity;

    VariedSearchLoadMoreListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout specializationSmartRefreshLayout) {
        this.activity.search(1);
        specializationSmartRefreshLayout.d(500);
    }
}
