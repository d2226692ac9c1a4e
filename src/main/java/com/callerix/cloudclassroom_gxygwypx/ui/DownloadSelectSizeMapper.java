package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import b.a.d.e;

class DownloadSelectSizeMapper implements e<Boolean, long[]> {
    final DownloadSelectActivity activity;

    DownloadSelectSizeMapper(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public long[] a(Boolean b) {
        return new long[]{FileUtil.getAvailableStorageSize()};
    }
}
