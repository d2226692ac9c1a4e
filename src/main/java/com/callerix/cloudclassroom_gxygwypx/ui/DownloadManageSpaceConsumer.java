package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import b.a.d.d;

class DownloadManageSpaceConsumer implements d<long[]> {
    final DownloadManageActivity activity;

    DownloadManageSpaceConsumer(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(long[] longs) {
        activity.layoutC.setText(String.format(MyApplication.getStringRes(R.string.tv_download_space), FileUtil.formatFileSize(longs[0]), FileUtil.formatFileSize(longs[1])));
    }
}
