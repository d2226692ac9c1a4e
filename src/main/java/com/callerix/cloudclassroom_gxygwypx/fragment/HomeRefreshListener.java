/*
 * Refresh listener whose `a_` callback calls `e(500)` on the given layout, then reloads the
 * fragment's data through `loadData`.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

class HomeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomeFragment f;

    HomeRefreshListener(HomeFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshLayout.e(500);
        f.loadData();
    }
}
