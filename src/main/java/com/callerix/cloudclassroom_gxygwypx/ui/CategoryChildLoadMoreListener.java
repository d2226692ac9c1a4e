/*
 * A load-more handler for the subject list. It calls requestSubjectData with the filters already
 * stored on the activity, then calls d(500) on the refresh layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

/**
 * 专题列表上拉：专题接口不分页，重新取一次当前条件下的专题并结束加载。
 */
class CategoryChildLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final CategoryChildObjectActivity activity;

    CategoryChildLoadMoreListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.requestSubjectData();
        refreshLayout.d(500);
    }
}
