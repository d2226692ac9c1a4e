package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoRefreshListener implements com.scwang.smartrefresh.layout.c.d {
    final PhotoActivity activity;

    PhotoRefreshListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.i refreshlayout) {
        activity.refresh();
    }
}
