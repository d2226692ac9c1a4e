/*
 * Binds group discussion entries into rows showing the group number, title, time, location and
 * participants. A pair of $ marks in the participants text marks a stretch that is drawn bold in
 * the main tone color. convert hands each entry to bindDiscuss, and the adapter keeps no state of
 * its own.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.GroupDiscussBean;
import com.callerix.cloudclassroom_gxygwypx.bean.GroupDiscussBean.DiscussBean.InfoBean;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<GroupDiscussBean.DiscussBean.InfoBean, BaseViewHolder> {

    protected void convert(BaseViewHolder holder, GroupDiscussBean.DiscussBean.InfoBean msg) {
        bindDiscuss(holder, msg);
    }

    public DiscussAdapter(List data) {
        super(R.layout.item_discuss, data);
    }

    protected void bindDiscuss(BaseViewHolder helper, GroupDiscussBean.DiscussBean.InfoBean msg) {
        int m_position = helper.getLayoutPosition();
        helper.setText(R.id.tv_group,String.format(MyApplication.getAppContext().getResources().getString(R.string.tv_group_num), msg.discuss_no + ""));
        helper.setText(R.id.tv_name,msg.discuss_title);
        helper.setText(R.id.tv_time,msg.discuss_time);
        helper.setText(R.id.tv_location,msg.location);
        // participants must not be null, since contains is called on it directly.
        String participants=msg.participants;
        if(participants.contains("$")){
            // the part between the "$" marks is highlighted
            int last=participants.lastIndexOf("$");
            int first=participants.indexOf("$");
            participants=participants.replace("$","");
            SpannableStringBuilder builder = new SpannableStringBuilder(participants);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getAppContext(), R.color.colorMainTone));
            builder.setSpan(foregroundColorSpan, first, last-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan goldSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(goldSpan,first, last-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_participants,builder);
        }else{
            helper.setText(R.id.tv_participants,participants);
        }
    }
}
