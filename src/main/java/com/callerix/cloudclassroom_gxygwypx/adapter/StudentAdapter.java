/*
 * Binds one classmate per row from a raw list whose items are cast to PersonalBean, showing
 * avatar, real name and position. The logged-in user's name appears in the main tone and every
 * other name in dark grey. A non-empty class_committee shows a bracketed leader label; otherwise
 * the brackets and the label are hidden.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter {


    public StudentAdapter(List data) {
        super(R.layout.item_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStudent(helper, (PersonalBean) item);
    }

    protected void bindStudent(BaseViewHolder helper, PersonalBean item) {
        ImageLoaderUtil.loadAvatar(item.avatar, (RoundedImageView) helper.getView(R.id.iv_bg));

        helper.setText(R.id.tv_name, (item.realname));
        helper.setText(R.id.tv_post, (item.position));
        TextView tvName=helper.getView(R.id.tv_name);
        // Both colours are set explicitly because holders are recycled; setting only the highlight
        // would leave it on whichever row reuses the view.
        if (item.user_id.equals(MyApplication.getLoginUserId())) {
           tvName.setTextColor(ContextCompat.getColor(MyApplication.getAppContext().getApplicationContext(),R.color.colorMainTone));
        }else{
            tvName.setTextColor(ContextCompat.getColor(MyApplication.getAppContext().getApplicationContext(),R.color.colorDarkGrey));
        }
        // The two bracket views are toggled together with the label on every bind, so a reused row
        // never keeps brackets around an empty label.
        if (item.class_committee == null || TextUtils.isEmpty(item.class_committee)) {
            helper.getView(R.id.left_kuohao).setVisibility(View.GONE);
            helper.getView(R.id.right_kuohao).setVisibility(View.GONE);
            helper.getView(R.id.tv_leader).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.left_kuohao).setVisibility(View.VISIBLE);
            helper.getView(R.id.right_kuohao).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_leader).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_leader, item.class_committee);
        }
    }
}
