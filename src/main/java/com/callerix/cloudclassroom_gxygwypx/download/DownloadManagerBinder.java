/*
 * Keeps two queues of DownloadGroup objects: running, capped at MAX_RUNNING, and waiting, served
 * first in first out. Every change to where a group sits ends with schedule, which moves waiting
 * groups into running and starts them until the cap is reached. Groups report completion or
 * failure back through onGroupStopped. The methods are synchronized, so reentrant calls a group
 * makes during schedule run on the same thread without blocking.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import android.os.Binder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.LongEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.RefreshEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载服务交给界面的管理对象：维护等待队列，同时最多下载 MAX_RUNNING 个目标。
 * 只在主线程调用（下载回调也在主线程）。
 */
public class DownloadManagerBinder extends Binder {

    /**
     * With a cap of 2, a third target that is added stays in waiting with status 1 until one of
     * the first two stops.
     */
    static final int MAX_RUNNING = 2;

    private final List<DownloadGroup> running = new ArrayList<>();
    private final LinkedList<DownloadGroup> waiting = new LinkedList<>();
    private long lastSpeedNotice;

    /**
     * 加入下载队列（已在队列中的目标不重复加入）。
     *
     * @param infos 同一目标的各段下载记录
     */
    public synchronized void addGroup(List<DownloadInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        DownloadInfo first = infos.get(0);
        // Duplicates are matched on target, group and type, so the same target under another group
        // is queued separately.
        if (find(first.targ_id, first.group_id, first.type) != null) {
            return;
        }
        DownloadGroup group = new DownloadGroup(this, infos);
        if (group.isFinished()) {
            // A target already complete on disk never takes a slot; start publishes status 5 right
            // away.
            group.start();
            return;
        }
        waiting.add(group);
        group.enqueue();
        EventBusUtil.bus.post(new RefreshEvent());
        schedule();
    }

    /** 暂停某个目标的下载（已下部分保留） */
    public synchronized void removeGroup(String targId) {
        // Groups are matched by target id only, across all groups and types. Paused groups keep
        // their files and get status 3.
        for (DownloadGroup group : take(targId)) {
            group.pause();
        }
        EventBusUtil.bus.post(new RefreshEvent());
        schedule();
    }

    /** 停止某个目标的下载，不再更新其记录（记录和文件由调用者删除） */
    public synchronized void cancelDownload(String targId) {
        for (DownloadGroup group : take(targId)) {
            group.cancelRequest();
        }
        schedule();
    }

    /** 暂停全部下载 */
    public synchronized void pauseAll() {
        // Both queues are copied first so every group can still be paused after the lists are
        // emptied; nothing is rescheduled afterwards.
        List<DownloadGroup> all = new ArrayList<>(running);
        all.addAll(waiting);
        running.clear();
        waiting.clear();
        for (DownloadGroup group : all) {
            group.pause();
        }
        EventBusUtil.bus.post(new RefreshEvent());
    }

    /**
     * 删除某分组（如某课程）的全部下载：停止下载，删除文件和记录。
     */
    public synchronized void deleteTask(String groupId, int type) {
        if (groupId == null) {
            return;
        }
        List<DownloadGroup> all = new ArrayList<>(running);
        all.addAll(waiting);
        for (DownloadGroup group : all) {
            DownloadInfo info = group.first();
            if (TextUtils.equals(info.group_id, groupId) && info.type == type) {
                running.remove(group);
                waiting.remove(group);
                group.cancelRequest();
            }
        }
        // Course-ware (type 0) lives in one download directory per course, which is removed whole;
        // other types delete each row's file path.
        if (type == 0) {
            FileUtil.deleteRecursively(MyApplication.getDownloadDir(groupId));
        } else {
            List<DownloadInfo> rows = LitePal.where("type = ? and group_id = ?", type + "", groupId)
                    .find(DownloadInfo.class);
            for (DownloadInfo row : rows) {
                if (row.file_path != null) {
                    FileUtil.deleteRecursively(new File(row.file_path));
                }
            }
        }
        DataQuery.deleteDownloadsByGroup(groupId, type);
        EventBusUtil.bus.post(new RefreshEvent());
        schedule();
    }

    /**
     * 服务启动时接着下载上次未下完（进程结束时仍在等待/下载/准备中）的目标；
     * 移动网络下不允许下载或无网络时改为暂停。
     */
    synchronized void restore() {
        List<List<DownloadInfo>> groups = DataQuery.getDownloadGroups();
        // Downloads resume only when a network is available and mobile data is not blocked.
        // Otherwise each unfinished target is saved as paused (3).
        boolean allowed = RequestManager.isNetworkAvailable() && !RequestManager.isMobileDataBlocked();
        for (List<DownloadInfo> infos : groups) {
            if (infos.isEmpty()) {
                continue;
            }
            if (allowed) {
                addGroup(infos);
            } else {
                new DownloadGroup(this, infos).pause();
            }
        }
    }

    /** 某目标已完成、失败或其记录已删除：移出队列，开始下一个 */
    synchronized void onGroupStopped(DownloadGroup group) {
        // Removing from both lists is harmless when the group was never queued, as for an already
        // finished target.
        running.remove(group);
        waiting.remove(group);
        EventBusUtil.bus.post(new RefreshEvent());
        schedule();
    }

    /** 下载进度变化时通知界面刷新速度/状态文字，至多每秒一次 */
    void notifySpeed() {
        long now = SystemClock.elapsedRealtime();
        // lastSpeedNotice starts at 0, so the first call posts. If later calls come 1200 ms and
        // 1900 ms after it, only the one at 1200 ms posts again.
        if (now - lastSpeedNotice >= 1000) {
            lastSpeedNotice = now;
            EventBusUtil.bus.post(new LongEvent());
        }
    }

    private void schedule() {
        // A group whose start fails at once calls onGroupStopped, which removes it from running
        // and schedules again before this loop continues.
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            DownloadGroup group = waiting.poll();
            running.add(group);
            group.start();
        }
    }

    private DownloadGroup find(String targId, String groupId, int type) {
        for (DownloadGroup group : running) {
            if (group.matches(targId, groupId, type)) return group;
        }
        for (DownloadGroup group : waiting) {
            if (group.matches(targId, groupId, type)) return group;
        }
        return null;
    }

    /** 从队列中取出该目标的下载 */
    private List<DownloadGroup> take(String targId) {
        List<DownloadGroup> result = new ArrayList<>();
        List<DownloadGroup> all = new ArrayList<>(running);
        all.addAll(waiting);
        for (DownloadGroup group : all) {
            if (group.matches(targId)) {
                result.add(group);
                running.remove(group);
                waiting.remove(group);
            }
        }
        return result;
    }
}
