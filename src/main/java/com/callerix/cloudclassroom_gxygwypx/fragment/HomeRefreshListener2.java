package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;

class HomeRefreshListener2 implements d {
    final SmartPartyBuildingHomeFragment fragment;

    HomeRefreshListener2(SmartPartyBuildingHomeFragment note) {
        fragment = note;
    }

    @Override
    public void a_(i refreshLayout) {
        refreshLayout.e(500);
        fragment.loadData();
    }
}
