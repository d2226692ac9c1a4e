/*
 * Handles taps on a downloading row: in select mode it toggles the bean in checkedScos, refreshes
 * the select-all text and redraws the row, and otherwise it drives the row's download controller.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

class DownloadingClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;
    final ScormBean bean;
    final DownloadingAdapter.DownloadingViewHolder holder;

    DownloadingClickListener(DownloadingAdapter adapter, ScormBean bean, DownloadingAdapter.DownloadingViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.selectMode) {
            if (adapter.checkedScos.contains(bean)) {
                adapter.checkedScos.remove(bean);
            } else {
                adapter.checkedScos.add(bean);
            }
            adapter.activity.refreshSelectAllText();
            // The adapter position is read at click time, not at bind time, so it follows the row
            // if it has moved.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else {
            // A holder status of 3 calls resume, and every other status calls pause.
            if (holder.status == 3) {
                holder.controller.resume();
            } else {
                holder.controller.pause();
            }
        }
    }
}
