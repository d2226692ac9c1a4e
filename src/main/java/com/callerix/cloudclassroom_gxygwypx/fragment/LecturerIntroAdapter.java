/*
 * Binds lecturer detail entries to list rows, with BaseQuickAdapter calling convert for each row
 * it binds and convert passing the work to bindDetails. The stored fragment is kept alongside the
 * adapter's layout and data list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.List;

class LecturerIntroAdapter extends BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder> {

    final LecturerIntroFragment fragment;

    LecturerIntroAdapter(LecturerIntroFragment fragment, int layoutResId, List<LecturerBean.DetailsBean> data) {
        super(layoutResId, data);

        this.fragment = fragment;
    }

    /**
     * Writes title into R.id.tv and content into R.id.tv_content, and only then registers
     * StringUtil's layout listener on both TextViews, so the listeners are attached after each
     * view already holds its new text.
     */
    protected void bindDetails(BaseViewHolder holder, LecturerBean.DetailsBean detailsBean) {
        holder.setText(R.id.tv, detailsBean.title);
        holder.setText(R.id.tv_content, detailsBean.content);
        StringUtil.addLayoutListener((TextView) holder.getView(R.id.tv));
        StringUtil.addLayoutListener((TextView) holder.getView(R.id.tv_content));
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerBean.DetailsBean item) {
        bindDetails(helper, item);
    }
}
