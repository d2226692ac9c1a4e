/*
 * Runs loadData when the refresh layout asks for more, then calls j() on that layout as soon as
 * loadData returns.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class CourseListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CourseListActivity activity;
    CourseListRefreshListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadData();
        refreshLayout.j();
    }
}
