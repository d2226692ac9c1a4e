/*
 * Lets only true values through, so DownloadTask.start refreshes the view only when a download
 * record was loaded.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

class BooleanPassFilter implements io.reactivex.functions.Predicate<Boolean> {
    final DownloadTask task;

    BooleanPassFilter(DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean test(Boolean s) {
        return s;
    }
}
