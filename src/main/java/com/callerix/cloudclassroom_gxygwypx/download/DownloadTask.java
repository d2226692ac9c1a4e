/*
 * Tracks the download records of one target and drives the download manager from their status.
 * start and checkAndStart each reset to state 0 on the subscribing thread. They then load records
 * on an io thread and continue on the main thread: start refreshes the view, while checkAndStart
 * requeues or resumes. handleStatus acts on a state unless the listener intercepts it, and
 * deleteTask removes files and rows and then reruns start. The constructor registers on the event
 * bus, so DownloadEvents for the same target update currentInfo.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.DownloadEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

/**
 * 跟踪某个下载目标的下载记录，并根据状态处理下载
 */
public class DownloadTask {

    final DownloadSource source;
    /**
     * Summary record: a clone of the last loaded record, with progress summed over all records. It
     * is null when none were found.
     */
    DownloadInfo currentInfo;
    /**
     * Records for the target, filled by LoadDownloadsFunction or getCurrentInfo and handed to the
     * download manager in states 0 and 3.
     */
    List<DownloadInfo> downloadList;
    private DownloadStateListener listener;
    /**
     * Last status seen, replayed by resume. ResetDownloadFunction sets it back to 0 at the start
     * of each pipeline.
     */
    private int pendingState;

    public DownloadTask(DownloadSource source, DownloadStateListener listener) {
        this.source = source;
        this.listener = listener;
        EventBusUtil.register(this);
    }

    public void start() {
        // An empty target stops after the reset to state 0, because the filter drops false.
        createStatusObservable()
                .filter(new BooleanPassFilter(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new DownloadRefreshFunction(this))
                .subscribe();
    }

    io.reactivex.Observable<Boolean> createStatusObservable() {
        return io.reactivex.Observable.just(0)
                .map(new ResetDownloadFunction(this))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new LoadDownloadsFunction(this));
    }

    public void resume() {
        handleStatus(pendingState);
    }

    final synchronized void handleStatus(int state) {
        // A listener returning true takes over, and none of the default handling below runs.
        if (listener != null && listener.onStatusChanged(state))
            return;
        switch (state) {
            case 1:
            case 2:
            case 4:
                // In states 1, 2 and 4, only type 0 downloads are removed from the manager and
                // deleted; other types are left running.
                if (currentInfo.getType() == 0) {
                    getDownloadManager().removeGroup(getTargetId());
                    deleteTask();
                }
                break;
            case 0:
            case 3:
                // States 0 and 3 queue the group again. getCurrentInfo reads the list from the
                // source only when no summary record was loaded.
                currentInfo = getCurrentInfo();
                if (downloadList != null)
                    getDownloadManager().addGroup(downloadList);
                break;
            case 5:
                // State 5 clears files and rows, and deleteTask then restarts the status pipeline.
                deleteTask();
                break;
        }
    }

    public void deleteTask() {
        FileUtil.deleteRecursively(new File(source.getFilePath()));
        DataQuery.deleteDownloadInfos(source.getTargetId(), source.getGroupId(), source.getType());
        // Subscribers, including this task when the target ids match, receive currentInfo before
        // the pipeline reloads.
        EventBusUtil.bus.post(new DownloadEvent(currentInfo));
        start();
    }

    void setPendingState(int state) {
        pendingState = state;
    }

    void notifyState(int state) {
        if (listener != null)
            listener.onRefreshRequired();
        // Every notification asks for a refresh, but state 0 or a missing listener stops before
        // onInfoChanged.
        if (state == 0 || listener == null)
            return;
        listener.onInfoChanged(currentInfo);
    }

    DownloadInfo getCurrentInfo() {
        if (currentInfo != null)
            return currentInfo;
        // The source must supply at least one record here, since the first entry is returned.
        downloadList = source.getDownloadList();
        return downloadList.get(0);
    }

    DownloadManagerBinder getDownloadManager() {
        return MyApplication.getDownloadBinder();
    }

    public void checkAndStart() {
        createStatusObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new CheckDownloadFunction(this))
                .subscribe();
    }

    public void pause() {
        getDownloadManager().removeGroup(getTargetId());
    }

    /**
     * Priority 100 delivers the event to this subscriber before lower-priority main-thread
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public synchronized void onEventRefreshUi(DownloadEvent event) {
        // Events for other targets are ignored. A matching event replaces currentInfo and
        // refreshes the view the same way the pipeline does.
        if (event.info.getTarg_id().equals(getTargetId())) {
            currentInfo = event.info;
            setPendingState(currentInfo.getStatus());
            notifyState(currentInfo.getStatus());
        }
    }

    public String getTargetId() {
        return source.getTargetId();
    }
}
