package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class VariedSearchLoadMoreListener implements com.scwang.smartrefresh.layout.c.b_2 {
    final VariedSearchActivity activity;

    VariedSearchLoadMoreListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i specializationSmartRefreshLayout) {
        this.activity.search(1);
        specializationSmartRefreshLayout.d(500);
    }
}
