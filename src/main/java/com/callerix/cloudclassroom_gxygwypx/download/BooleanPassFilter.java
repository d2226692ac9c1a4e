package com.callerix.cloudclassroom_gxygwypx.download;

class BooleanPassFilter implements b.a.d.g<Boolean> {
    final DownloadTask task;

    BooleanPassFilter(DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean a(Boolean s) {
        return s;
    }
}
