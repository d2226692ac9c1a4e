package com.callerix.cloudclassroom_gxygwypx.ui;

import b.a.d.g;

class DownloadManageFilter implements g<Boolean> {
    final DownloadManageActivity activity;

    DownloadManageFilter(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Boolean b) {
        return b;
    }
}
