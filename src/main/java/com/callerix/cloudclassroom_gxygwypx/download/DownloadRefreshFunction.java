/*
 * Runs on the main thread after a record has loaded. It copies the summary record's status into
 * the task's pending state and notifies the listener, and skips both when no record exists.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

class DownloadRefreshFunction implements io.reactivex.functions.Function<Boolean, Boolean> {
    final DownloadTask task;

    DownloadRefreshFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Boolean apply(Boolean s) {
        if (task.currentInfo != null) {
            task.setPendingState(task.currentInfo.getStatus());
            task.notifyState(task.currentInfo.getStatus());
        }
        return s;
    }
}
