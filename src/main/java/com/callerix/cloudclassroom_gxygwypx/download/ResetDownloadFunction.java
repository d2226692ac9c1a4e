package com.callerix.cloudclassroom_gxygwypx.download;

class ResetDownloadFunction implements b.a.d.e<Integer, Integer> {
    final DownloadTask task;

    ResetDownloadFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Integer a(Integer s) {
        task.setPendingState(0);
        task.notifyState(0);
        return s;
    }
}
