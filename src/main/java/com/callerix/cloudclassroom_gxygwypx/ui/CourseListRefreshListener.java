package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class CourseListRefreshListener implements com.scwang.smartrefresh.layout.c.b_2 {
    final CourseListActivity activity;
    CourseListRefreshListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        activity.loadData();
        refreshLayout.j();
    }
}
