/*
 * Handles child-view taps in SmartPartyBuildingHomeFragment's list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.IntEvent;

class HomeChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final SmartPartyBuildingHomeFragment fragment;

    HomeChildClickListener(SmartPartyBuildingHomeFragment note) {
        fragment = note;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only two ids are handled. ll_refresh reloads the home data through loadData, and ll_more
        // posts an IntEvent of 2 on the shared EventBus; taps on any other child do nothing.
        switch (view.getId()) {
            case R.id.ll_refresh:
                fragment.loadData();
                break;
            case R.id.ll_more://观看更多
                EventBusUtil.bus.post(new IntEvent(2));
                break;
        }
    }
}
