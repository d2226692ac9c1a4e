/*
 * Maps a trigger value to two sizes, the total size of the course root folder and the available
 * storage, for use on the download management page.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import io.reactivex.functions.Function;

class DownloadManageSpaceMapper implements Function<Boolean, long[]> {
    final DownloadManageActivity activity;

    DownloadManageSpaceMapper(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public long[] apply(Boolean b) {
        // The result depends only on the file system, not on the incoming Boolean, and its order
        // is what DownloadManageSpaceConsumer reads.
        return new long[]{FileUtil.getFolderSize(MyApplication.getCourseRootDir()), FileUtil.getAvailableStorageSize()};
    }
}
