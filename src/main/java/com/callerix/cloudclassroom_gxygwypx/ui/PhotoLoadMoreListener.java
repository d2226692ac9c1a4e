package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoLoadMoreListener implements com.scwang.smartrefresh.layout.c.b_2 {
    final PhotoActivity activity;

    PhotoLoadMoreListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        activity.loadMore();
    }
}
