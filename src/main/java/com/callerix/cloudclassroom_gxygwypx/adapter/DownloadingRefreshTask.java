/*
 * Runnable that refreshes the select-all text of the activity reached through the holder's owning
 * adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

class DownloadingRefreshTask implements Runnable {
    final DownloadingAdapter.DownloadingViewHolder holder;

    DownloadingRefreshTask(DownloadingAdapter.DownloadingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.activity.refreshSelectAllText();
    }
}
