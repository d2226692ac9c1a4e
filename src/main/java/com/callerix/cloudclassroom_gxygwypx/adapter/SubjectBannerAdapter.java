/*
 * Binds each subject in a banner-style list to a single image view, loading the subject logo with
 * rounded corners.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class SubjectBannerAdapter extends BaseQuickAdapter<JRecommendBean.SubjectBean, BaseViewHolder> {
    RecommendAdapter recommendAdapter;

    SubjectBannerAdapter(RecommendAdapter recommendAdapter, int layoutResId, List<JRecommendBean.SubjectBean> data) {
        super(layoutResId, data);
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
        bindSubjectImage(helper, item);
    }

    /**
     * Only the logo is bound, with no subject name; the large default image covers both the
     * loading and the failed case, and corner type ALL applies a corner value of 5 to every
     * corner.
     */
    protected void bindSubjectImage(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
        ImageView imageView = helper.getView(R.id.iv_subject);
        ImageLoaderUtil.loadTransformedImage(item.subject_logo, imageView, R.mipmap.default_big,
                R.mipmap.default_big, 5, CornerType.ALL);
    }
}
