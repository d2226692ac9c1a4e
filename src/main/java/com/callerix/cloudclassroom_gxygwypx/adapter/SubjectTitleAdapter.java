/*
 * Binds each subject to a cell showing its name over a background image loaded from the subject
 * logo.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;

import java.util.List;

class SubjectTitleAdapter extends BaseQuickAdapter<JRecommendBean.SubjectBean, BaseViewHolder> {
    RecommendAdapter recommendAdapter;

    SubjectTitleAdapter(RecommendAdapter recommendAdapter, int layoutResId, List<JRecommendBean.SubjectBean> data) {
        super(layoutResId, data);
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
        bindSubject(helper, item);
    }

    /**
     * Unlike the banner adapters, the logo goes through loadSizedImage with no corner rounding,
     * and default_topics is used both while loading and on failure.
     */
    protected void bindSubject(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
        helper.setText(R.id.tv_iv_name, item.subject_name);
        ImageView imageView = helper.getView(R.id.iv_bg);
        ImageLoaderUtil.loadSizedImage(item.subject_logo,
                imageView, R.mipmap.default_topics, R.mipmap.default_topics);
    }
}
