/*
 * Event for one DownloadInfo, stored in both info and value.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

/** 某个下载记录的状态/进度发生变化 */
public class DownloadEvent {

    public DownloadInfo info;
    /** 同 info（部分订阅者按 Object 读取） */
    public Object value;

    public DownloadEvent(DownloadInfo info) {
        this.info = info;
        // Both fields are set together only here; reassigning one later doesn't change the other.
        this.value = info;
    }
}
