/*
 * Adapter that binds each tool bean in a quick-adapter list to a row view. The row's name text
 * comes from `tool_name`, and its image comes from `tool_logo`. `convert` is the library's per-row
 * hook, and it hands all of the work to `bindItem`.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;

import java.util.List;

class BoxToolAdapter extends BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder> {
    final BoxFragment f;

    BoxToolAdapter(BoxFragment fragment, int layoutResId, List<JBoxBean.BoxBean> data) {
        super(layoutResId, data);
        this.f = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, JBoxBean.BoxBean item) {
        // `bindItem` is kept separate from `convert`, so a subclass can override the binding
        // without touching the library callback.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, JBoxBean.BoxBean bean) {
        // Registering `item_view` for child clicks is what lets an item-child click listener on
        // this adapter receive taps on that view.
        helper.addOnClickListener(com.callerix.ccr_sipo.R.id.item_view);
        helper.setText(com.callerix.ccr_sipo.R.id.tv_iv_name, bean.tool_name);
        ImageView ivBg = (ImageView) helper.getView(com.callerix.ccr_sipo.R.id.iv_bg);
        // The logo is loaded from `tool_logo`, and the same toolbox mipmap is passed for both
        // resource arguments.
        ImageLoaderUtil.loadSizedImage(
                bean.tool_logo, ivBg,
                R.mipmap.toolbox, R.mipmap.toolbox);
    }
}
