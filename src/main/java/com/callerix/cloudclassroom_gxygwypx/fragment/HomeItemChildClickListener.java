/*
 * Handles child-view clicks in the home list. The "more" button logs and posts `IntEvent(2)` on
 * the shared event bus, and the "refresh" button reloads the fragment's data.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.IntEvent;

/** Handles the "more" and "refresh" buttons of home items. */
class HomeItemChildClickListener implements OnItemChildClickListener {
    final HomeFragment f;

    HomeItemChildClickListener(HomeFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids other than `ll_more` and `ll_refresh` fall through with no action.
        switch (view.getId()) {
            case R.id.ll_more:
                AppLogger.log("点击事件");
                // Subscribers on `EventBusUtil.bus` receive this event; the position of the
                // clicked item is not included.
                EventBusUtil.bus.post(new IntEvent(2));
                break;
            case R.id.ll_refresh:
                f.loadData();
                break;
        }
    }
}
