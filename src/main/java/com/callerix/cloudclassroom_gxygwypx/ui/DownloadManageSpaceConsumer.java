/*
 * Shows space figures on the download management page by formatting two sizes into the
 * tv_download_space string set on layoutC.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import io.reactivex.functions.Consumer;

class DownloadManageSpaceConsumer implements Consumer<long[]> {
    final DownloadManageActivity activity;

    DownloadManageSpaceConsumer(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(long[] longs) {
        // Index 0 is taken as the course folder size and index 1 as free storage, the order
        // DownloadManageSpaceMapper builds.
        activity.layoutC.setText(String.format(MyApplication.getStringRes(R.string.tv_download_space), FileUtil.formatFileSize(longs[0]), FileUtil.formatFileSize(longs[1])));
    }
}
