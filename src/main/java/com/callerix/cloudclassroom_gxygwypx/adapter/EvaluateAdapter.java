/*
 * Binds comment records into rows with the author name, text, time and avatar, plus delete and
 * modify buttons. The buttons are registered as child-click targets, so taps on them go to the
 * adapter's item child click listener rather than to a row click.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean.CommentBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<JEvaluateBean.CommentBean, BaseViewHolder> {

    protected void convert(BaseViewHolder holder, JEvaluateBean.CommentBean comment) {
        bindComment(holder, comment);
    }

    public EvaluateAdapter( @Nullable List data) {
        super(R.layout.item_evaluate,data);

    }

    protected void bindComment(BaseViewHolder helper, JEvaluateBean.CommentBean comment) {
        helper.setText(R.id.tv_username, comment.realname);
        helper.setText(R.id.tv_content, comment.comment);
        helper.setText(R.id.tv_time, comment.create_time);
        // Registered on each row, but the buttons are visible only when verify_status is not 1.
        helper.addOnClickListener(R.id.iv_del).addOnClickListener(R.id.iv_modify);
        helper.setVisible(R.id.iv_del,comment.verify_status!=1);
        helper.setVisible(R.id.iv_modify,comment.verify_status!=1);
        RoundedImageView iv=helper.getView(R.id.iv_avatar);
        ImageLoaderUtil.loadAvatar(comment.avatar,iv);
    }

}
