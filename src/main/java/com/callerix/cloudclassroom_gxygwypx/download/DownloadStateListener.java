package com.callerix.cloudclassroom_gxygwypx.download;

/**
 * Callbacks from DownloadTask. onStatusChanged returning true skips handleStatus's default
 * handling.
 */
public interface DownloadStateListener {
    /**
     * 给视图添加状态
     *
     * @param downloadInfo 数据
     */
    void onInfoChanged(DownloadInfo downloadInfo);

    /**
     * 下载状态变更通知
     *
     * @param newState 新的状态
     * @return true，拦截默认处理；false，不拦截默认处理
     */
    boolean onStatusChanged(int newState);

    /**
     * 刷新视图
     */
    void onRefreshRequired();
}
