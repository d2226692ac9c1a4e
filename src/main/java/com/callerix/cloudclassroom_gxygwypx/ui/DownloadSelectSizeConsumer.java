package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import b.a.d.d;

class DownloadSelectSizeConsumer implements d<long[]> {
    final DownloadSelectActivity activity;

    DownloadSelectSizeConsumer(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(long[] longs) {
        activity.tvSize.setText(FileUtil.formatFileSize(longs[0]));
    }
}
