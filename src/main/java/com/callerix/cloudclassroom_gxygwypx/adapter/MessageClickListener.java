/*
 * Handles a tap on a notice: it marks the notice as read, redraws its row, then opens
 * MessageDetailActivity with the notice attached as the "message" extra.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageDetailActivity;

class MessageClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        JMessageBean.NoticeBean noticeBean = (JMessageBean.NoticeBean) baseQuickAdapter.getItem(i);
        // The read flag is set on the adapter's own item before notifyItemChanged. As a result,
        // both the rebound row and the bean sent to the detail screen carry read = 1.
        noticeBean.read = 1;
        this.adapter.notifyItemChanged(i);
        Intent intent = new Intent(view.getContext(), MessageDetailActivity.class);
        intent.putExtra("message", (JMessageBean.NoticeBean) baseQuickAdapter.getItem(i));
        view.getContext().startActivity(intent);
    }
}
