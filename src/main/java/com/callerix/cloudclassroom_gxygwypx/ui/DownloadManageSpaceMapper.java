package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import b.a.d.e;

class DownloadManageSpaceMapper implements e<Boolean, long[]> {
    final DownloadManageActivity activity;

    DownloadManageSpaceMapper(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public long[] a(Boolean b) {
        return new long[]{FileUtil.getFolderSize(MyApplication.getCourseRootDir()), FileUtil.getAvailableStorageSize()};
    }
}
