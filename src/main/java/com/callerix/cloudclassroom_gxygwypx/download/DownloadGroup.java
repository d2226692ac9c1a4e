/*
 * Downloads one target's segments one after another with xUtils HTTP, starting at the first
 * segment not already complete on disk. Each status change is written to every segment's row and
 * broadcast as a DownloadEvent built by snapshot, which sums progress and sizes across segments.
 * The group stops when the last segment completes, the target fails, or its rows are deleted. Once
 * stopped it ignores late callbacks and reports to DownloadManagerBinder through onGroupStopped,
 * which then schedules the next waiting target.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.DownloadEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * 一个下载目标（同一 targ_id）的各段下载记录，按顺序一段一段下载。
 * index 为正在下载的段；各段记录的 status 一起表示整个目标的状态，
 * 某段是否已下完看它的 progress 是否到了 percentage。
 * 状态和进度随时存库，并以 DownloadEvent 通知界面（进度为各段之和）。
 */
public class DownloadGroup {

    final DownloadManagerBinder manager;
    final List<DownloadInfo> infos;
    int index;
    /** 各段都已下完（index 停在最后一段，迟到的回调仍能取到记录） */
    private boolean finished;
    private Callback.Cancelable request;
    /** 已暂停、失败、完成或取消：之后到达的回调不再处理 */
    private boolean stopped;

    DownloadGroup(DownloadManagerBinder manager, List<DownloadInfo> infos) {
        this.manager = manager;
        this.infos = infos;
        index = 0;
        // Segments already done on disk are skipped. With percentages 30/30/40 and only the first
        // complete, index ends at 1. The list must be non-empty, because an empty one leaves index
        // at -1.
        while (index < infos.size() && isSegmentDone(infos.get(index))) {
            index++;
        }
        if (index >= infos.size()) {
            // Keeping index on the last segment lets callbacks and snapshot still read a valid
            // record after completion.
            index = infos.size() - 1;
            finished = true;
        }
    }

    static boolean isSegmentDone(DownloadInfo info) {
        // Progress alone is not enough: the final file must also exist, so a deleted file makes
        // the segment download again.
        return info.progress >= info.percentage && !TextUtils.isEmpty(info.file_path)
                && new File(info.file_path).isFile();
    }

    DownloadInfo first() {
        return infos.get(0);
    }

    boolean matches(String targId) {
        return TextUtils.equals(first().targ_id, targId);
    }

    boolean matches(String targId, String groupId, int type) {
        DownloadInfo info = first();
        return matches(targId) && TextUtils.equals(info.group_id, groupId) && info.type == type;
    }

    /** 各段都已下完 */
    boolean isFinished() {
        return finished;
    }

    /** 开始（或续传）当前段 */
    void start() {
        stopped = false;
        // An already finished group just republishes status 5 and leaves the queue.
        if (isFinished()) {
            finish();
            return;
        }
        DownloadInfo info = infos.get(index);
        if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.file_path)) {
            // A segment without a url or path fails at once with status 3, which also removes the
            // group from the running list.
            publishStatus(3);
            return;
        }
        File parent = new File(info.file_path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        RequestParams params = new RequestParams(info.url);
        params.setSaveFilePath(info.file_path);
        // 未完成的部分写在 .tmp 文件中，再次开始时按其长度发 Range 请求续传
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        // Preparing (4) is saved and posted before the request starts; later callbacks report 2
        // while data arrives.
        setAllStatus(4, true);
        post();
        request = x.http().get(params, new DownloadProgressListener(this));
    }

    /**
     * 当前段的状态变化（由下载回调调用）：2 下载中，3 失败，5 本段下完。
     */
    public void publishStatus(int status) {
        if (stopped || isFinished()) {
            return;
        }
        DownloadInfo info = infos.get(index);
        if (info.progress < 0) {
            info.progress = 0;
        }
        if (status == 5) {
            // Completion can be reported before the file has its final name. Treating it as
            // downloading avoids marking an absent file as done.
            if (!new File(info.file_path).isFile()) {
                // 数据已收完，临时文件还未改名
                status = 2;
            } else {
                info.progress = info.percentage;
                if (info.max_size <= 0) {
                    info.max_size = new File(info.file_path).length();
                }
                info.cur_size = info.max_size;
                request = null;
                if (index == infos.size() - 1) {
                    finished = true;
                    finish();
                } else {
                    // The next segment starts right away from here, so one target never has two
                    // requests at once.
                    index++;
                    setAllStatus(2, true);
                    post();
                    start();
                }
                return;
            }
        }
        if (status == 3) {
            // Failure stops the group, saves status 3 on every segment and frees a running slot.
            stopped = true;
            request = null;
            setAllStatus(3, true);
            post();
            ToastUtil.showToast("下载失败，请检查网络后重试");
            manager.onGroupStopped(this);
            return;
        }
        setAllStatus(status, true);
        post();
        if (status == 2) {
            manager.notifySpeed();
        }
    }

    /**
     * 所有段置为同一状态。记录已被删除时（下载出错后删掉）不再存库、不再通知。
     */
    public void publishAllStatus(int status) {
        DownloadInfo info = first();
        // When no rows remain in the database, the status is set only in memory and no event is
        // posted.
        boolean kept = !DataQuery.getDownloadInfos(info.targ_id, info.group_id, info.type).isEmpty();
        setAllStatus(status, kept);
        if (kept) {
            post();
        }
        // Only failed (3) and done (5) end the group; other statuses keep it queued.
        if (status == 3 || status == 5) {
            stopped = true;
            request = null;
            manager.onGroupStopped(this);
        }
    }

    /** 暂停：停止请求，已下部分保留，状态置为 3 */
    void pause() {
        cancelRequest();
        setAllStatus(3, true);
        post();
    }

    /** 放入等待队列：状态置为 1 并存库（新记录在此插入） */
    void enqueue() {
        setAllStatus(1, true);
        post();
    }

    /** 停止请求，不再存库（记录由调用者删除） */
    void cancelRequest() {
        // Setting stopped first makes any callback that arrives after the cancel a no-op.
        stopped = true;
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void finish() {
        stopped = true;
        request = null;
        setAllStatus(5, true);
        post();
        manager.onGroupStopped(this);
    }

    private void setAllStatus(int status, boolean save) {
        for (DownloadInfo info : infos) {
            info.status = status;
            if (save) {
                DataQuery.saveDownloadInfo(info, status);
            }
        }
    }

    /** 整个目标的当前记录：当前段的副本，进度和大小为各段之和 */
    DownloadInfo snapshot() {
        DownloadInfo current = infos.get(index);
        // The copy keeps the current segment's url, path and status, while the totals cover all
        // segments. For example, progress 50 and 20 give 70 out of 100.
        DownloadInfo result = current.clone();
        int progress = 0;
        long curSize = 0;
        long maxSize = 0;
        for (DownloadInfo info : infos) {
            progress += info.progress;
            curSize += info.cur_size;
            maxSize += info.max_size;
        }
        result.progress = progress;
        result.cur_size = curSize;
        result.max_size = maxSize;
        return result;
    }

    private void post() {
        EventBusUtil.bus.post(new DownloadEvent(snapshot()));
    }
}
