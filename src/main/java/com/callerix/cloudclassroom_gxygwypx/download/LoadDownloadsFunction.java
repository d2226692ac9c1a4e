/*
 * Loads the target's records from the database and builds a summary record. The summary is a clone
 * of the last record, with progress set to the sum over all records; progress 20 and 30 give 50.
 * It returns whether any record exists, and leaves currentInfo null otherwise.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;

class LoadDownloadsFunction implements io.reactivex.functions.Function<Integer, Boolean> {
    final DownloadTask task;

    LoadDownloadsFunction(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Boolean apply(Integer s) {
        DownloadInfo result = null;
        int progress = 0;
        // Cleared first so that an empty result leaves no stale summary from an earlier run.
        task.currentInfo = null;
        task.downloadList = DataQuery.getDownloadInfos(task.getTargetId(), task.source.getGroupId(), task.source.getType());
        int size = task.downloadList.size();
        for (int i = 0; i < size; i++) {
            result = task.downloadList.get(i);
            progress += result.getProgress();
        }
        if (result != null) {
            task.currentInfo = result.clone();
            task.currentInfo.setProgress(progress);
        }
        return (task.currentInfo != null);
    }
}
