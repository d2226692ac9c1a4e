/*
 * Turns xUtils download callbacks into status numbers on a DownloadGroup. It updates the record at
 * the group's current index. Progress is scaled to that record's own percentage value rather than
 * to 100. On error, a type 0 record gets status 3. A type 1 record has its file and database rows
 * deleted, a DownloadEvent is posted and publishAllStatus(3) is called.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import java.io.File;

import org.xutils.common.Callback;

import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.DownloadEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.RefreshEvent;

class DownloadProgressListener implements Callback.ProgressCallback<File> {
    private DownloadGroup controller;

    public DownloadProgressListener(DownloadGroup controller) {
        this.controller = controller;
    }

    @Override
    public void onWaiting() {
        controller.publishStatus(2);
    }

    @Override
    public void onStarted() {
        EventBusUtil.bus.post(new RefreshEvent());
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // The record updated is always the one at controller.index, and its sizes are overwritten
        // on every tick.
        DownloadInfo downloadInfo = controller.infos.get(controller.index);
        downloadInfo.max_size = total;
        downloadInfo.cur_size = current;
        // Example: percentage 40 with 300 of 600 bytes gives progress 20. The multiply comes
        // before the divide, and current is a long, so small fractions are not truncated to zero.
        downloadInfo.setProgress((int) (downloadInfo.getPercentage() * current / total));
        // Status 5 is published once the scaled progress equals the percentage; otherwise status 2
        // is published.
        controller.publishStatus(downloadInfo.getProgress() == downloadInfo.getPercentage() ? 5 : 2);
    }

    @Override
    public void onSuccess(File result) {
        DownloadInfo downloadInfo = controller.infos.get(controller.index);
        downloadInfo.setProgress(downloadInfo.getPercentage());
        controller.publishStatus(5);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        DownloadInfo downloadInfo = controller.infos.get(controller.index);
        if (downloadInfo.getType() == 0) {
            controller.publishStatus(3);
        } else if (downloadInfo.getType() == 1) {
            // For type 1 the partial file and the stored rows are removed first, and the event
            // then tells subscribers, before the whole group is set to status 3.
            FileUtil.deleteRecursively(new File(downloadInfo.file_path));
            DataQuery.deleteDownloadInfos(downloadInfo.getTarg_id(), downloadInfo.group_id, downloadInfo.getType());
            EventBusUtil.bus.post(new DownloadEvent(downloadInfo));
            controller.publishAllStatus(3);
        }

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        EventBusUtil.bus.post(new RefreshEvent());
    }
}
