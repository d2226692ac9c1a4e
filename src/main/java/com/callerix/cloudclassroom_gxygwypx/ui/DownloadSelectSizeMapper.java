/*
 * Maps a trigger value to a one-entry array that holds the available storage size.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;

import io.reactivex.functions.Function;

class DownloadSelectSizeMapper implements Function<Boolean, long[]> {
    final DownloadSelectActivity activity;

    DownloadSelectSizeMapper(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public long[] apply(Boolean b) {
        // Any Boolean maps to the current figure, which is read when the value arrives.
        return new long[]{FileUtil.getAvailableStorageSize()};
    }
}
