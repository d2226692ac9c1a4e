/*
 * Shows free storage on the download selection page by formatting the first entry of the array
 * into tvSize.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import io.reactivex.functions.Consumer;

class DownloadSelectSizeConsumer implements Consumer<long[]> {
    final DownloadSelectActivity activity;

    DownloadSelectSizeConsumer(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(long[] longs) {
        // Only index 0 is read, matching the one-entry array that DownloadSelectSizeMapper
        // returns.
        activity.tvSize.setText(FileUtil.formatFileSize(longs[0]));
    }
}
