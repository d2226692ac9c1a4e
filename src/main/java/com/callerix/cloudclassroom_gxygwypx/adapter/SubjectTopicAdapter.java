/*
 * Shows each subject as a row with its name and logo. BaseQuickAdapter calls convert once per
 * bound row; convert casts the item to JHomeBean.SubjectBean, and bindSubjectItem fills the text
 * and image views.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.SubjectBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;

import java.util.List;

class SubjectTopicAdapter extends BaseQuickAdapter {
    final HomeAdapter homeAdapter;

    /**
     * n is the row layout given to BaseQuickAdapter; every element of list must be a
     * JHomeBean.SubjectBean.
     */
    SubjectTopicAdapter(final HomeAdapter homeAdapter, final int n, final List list) {
        super(n, list);
        this.homeAdapter = homeAdapter;
    }

    protected void bindSubjectItem(final BaseViewHolder baseViewHolder, final JHomeBean.SubjectBean subjectBean) {
        baseViewHolder.setText(R.id.tv_iv_name, subjectBean.subject_name);
        // The default_topics picture is passed for both fallback arguments of the image load.
        ImageLoaderUtil.loadSizedImage(subjectBean.subject_logo, (ImageView)baseViewHolder.getView(R.id.iv_bg), R.mipmap.default_topics, R.mipmap.default_topics);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Object o) {
        this.bindSubjectItem(baseViewHolder, (JHomeBean.SubjectBean)o);
    }
}
