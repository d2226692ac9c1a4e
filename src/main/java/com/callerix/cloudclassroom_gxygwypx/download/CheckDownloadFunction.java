/*
 * Runs on the main thread once records are loaded. With a record, status 5 is left as it is and
 * status 3 requeues through handleStatus(0). With no record, resume replays the pending state.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

class CheckDownloadFunction implements io.reactivex.functions.Function<Boolean, Boolean> {
    final DownloadTask task;

    CheckDownloadFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Boolean apply(Boolean s) {
        if (s) {
            int status = task.currentInfo.getStatus();
            if (status == 5)
                return s;
            if (status == 3)
                task.handleStatus(0);
        } else {
            task.resume();
        }
        return s;
    }
}
