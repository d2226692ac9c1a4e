/*
 * Reacts to a pull-to-refresh on the home fragment's layout by calling e(500) on the layout, then
 * having SmartPartyBuildingHomeFragment.loadData fetch the data again.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class HomePartyBuildingRefreshListener implements OnRefreshListener {
    final SmartPartyBuildingHomeFragment fragment;

    HomePartyBuildingRefreshListener(SmartPartyBuildingHomeFragment note) {
        fragment = note;
    }

    @Override
    public void a_(RefreshLayout refreshLayout) {
        refreshLayout.e(500);
        fragment.loadData();
    }
}
