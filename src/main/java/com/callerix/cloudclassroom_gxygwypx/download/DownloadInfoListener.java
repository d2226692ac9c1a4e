package com.callerix.cloudclassroom_gxygwypx.download;

/**
 * Single-callback listener. DownloadStateListener declares the same onInfoChanged plus status and
 * refresh hooks.
 */
public interface DownloadInfoListener {
    /**
     * 给视图添加状态
     *
     * @param downloadInfo 数据
     */
    void onInfoChanged(DownloadInfo downloadInfo);
}
