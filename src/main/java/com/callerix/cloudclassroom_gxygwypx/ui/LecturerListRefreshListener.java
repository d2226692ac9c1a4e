/*
 * Loads the next lecturer page on demand by adding one to the activity's shared pageNo and calling
 * loadLecturers; the category listener resets that same counter to 1.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

class LecturerListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final LecturerListActivity activity;

    LecturerListRefreshListener(LecturerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.pageNo = this.activity.pageNo + 1;
        this.activity.loadLecturers();
    }
}
