/*
 * Maps download status codes to display text, with a catalogue variant that depends on the display
 * mode.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

/**
 * 下载状态码对应的显示文字。
 * 状态码（DownloadInfo.status）：0 未下载，1 等待中，2 下载中，3 已暂停（含下载失败），4 准备中，5 已完成。
 */
public class DownloadStatusText {

    public static String statusText(int status) {
        switch (status) {
            case 0:
                return "未下载";
            case 1:
                return "等待中";
            case 2:
                return "下载中";
            case 3:
                return "已暂停";
            case 4:
                return "准备中";
            case 5:
                return "已下载";
            default:
                // Unknown codes give an empty string.
                return "";
        }
    }

    /**
     * 课程目录中的状态文字。mode 1 为选择下载模式：未下载的条目可勾选，不显示文字；
     * 其他模式（目录播放）中已下载的条目提示可离线播放。
     */
    public static String statusTextWithPlay(int status, int mode) {
        // Status 0 in mode 1 gives an empty string, and status 5 in mode 0 gives the offline-play
        // text. Status 2 gives the plain downloading text in any mode.
        if (mode == 1) {
            return status == 0 ? "" : statusText(status);
        }
        if (status == 5) {
            return "可离线播放";
        }
        return statusText(status);
    }
}
