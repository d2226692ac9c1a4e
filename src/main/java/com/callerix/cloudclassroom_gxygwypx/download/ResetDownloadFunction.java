/*
 * First pipeline step: sets the pending state to 0 and notifies with 0, which only asks the
 * listener for a refresh.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

class ResetDownloadFunction implements io.reactivex.functions.Function<Integer, Integer> {
    final DownloadTask task;

    ResetDownloadFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Integer apply(Integer s) {
        task.setPendingState(0);
        task.notifyState(0);
        return s;
    }
}
