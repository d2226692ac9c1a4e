package com.callerix.cloudclassroom_gxygwypx.ui;

import b.a.d.g;

class DownloadSelectFilter implements g<Boolean> {
    final DownloadSelectActivity activity;

    DownloadSelectFilter(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Boolean b) {
        return b;
    }
}
