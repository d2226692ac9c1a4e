/*
 * Binds notice rows into item_message with the title, type and creation time. The constructor
 * attaches a MessageClickListener bound to this adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<JMessageBean.NoticeBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, JMessageBean.NoticeBean item) {
        bindNotice(helper, item);
    }

    public MessageAdapter(List data) {
        super(R.layout.item_message, data);
        setOnItemClickListener(new MessageClickListener(this));
    }

    protected void bindNotice(BaseViewHolder helper, JMessageBean.NoticeBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_type, item.type);
        helper.setText(R.id.tv_time, item.create_time);
        // Only the ccr_jlyjgl flavor updates the unread marker; every other flavor leaves
        // view_read as the layout defines it.
        if (AppFlavorUtil.getFlavor().equals("ccr_jlyjgl")) {
            // A read value of 1 hides the marker, and any other value shows it.
            helper.setVisible(R.id.view_read,item.read != 1);
        }
    }
}
