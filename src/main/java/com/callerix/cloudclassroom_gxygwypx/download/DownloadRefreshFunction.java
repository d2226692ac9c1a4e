package com.callerix.cloudclassroom_gxygwypx.download;

class DownloadRefreshFunction implements b.a.d.e<Boolean, Boolean> {
    final DownloadTask task;

    DownloadRefreshFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Boolean a(Boolean s) {
        if (task.currentInfo != null) {
            task.setPendingState(task.currentInfo.getStatus());
            task.notifyState(task.currentInfo.getStatus());
        }
        return s;
    }
}
