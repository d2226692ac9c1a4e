/*
 * On each load-more callback from the refresh layout, it asks the fragment to load courses and
 * then calls j() on the same layout. The calls run in that order, with nothing between them.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LecturerCourseRefreshListener implements OnLoadMoreListener {

    final LecturerCourseFragment fragment;

    LecturerCourseRefreshListener(LecturerCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull RefreshLayout refreshLayout) {
        fragment.loadCourses();
        refreshLayout.j();
    }
}
