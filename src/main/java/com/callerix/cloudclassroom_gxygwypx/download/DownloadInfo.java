/*
 * LitePal row for one download segment; rows sharing the same targ_id, group_id and type form one
 * target.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import org.litepal.crud.LitePalSupport;

/**
 * 一条下载记录（本地库表）。一个下载目标（targ_id，如一节课件）可分为多段，
 * 同一目标的各段按 targ_id_deputy 排序，各段的 percentage 之和为 100，
 * progress 为该段已完成的份额（0..percentage）。
 * status：0 未下载，1 等待中，2 下载中，3 已暂停/失败，4 准备中，5 已完成。
 */
public class DownloadInfo extends LitePalSupport implements Cloneable {

    /** 下载目标 id */
    public String targ_id;
    /** 同一目标内的分段序号 */
    public int targ_id_deputy;
    /** 所属分组（课程 id） */
    public String group_id;
    /** 0 课程课件，1 其他 */
    public int type;
    public int status;
    public String url;
    public String file_path;
    /**
     * cur_size is the bytes received so far and max_size the total bytes; DownloadGroup sums both
     * across segments.
     */
    public long cur_size;
    public long max_size;
    /**
     * The share done so far, compared against percentage to decide whether this segment is
     * complete.
     */
    public int progress;
    /** 本段在整个目标中所占的进度份额 */
    public int percentage;

    public String getTarg_id() {
        return targ_id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * Object.clone copies every field shallowly. Since the class is Cloneable, the AssertionError
     * branch is not reached in practice.
     */
    @Override
    public DownloadInfo clone() {
        try {
            return (DownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
