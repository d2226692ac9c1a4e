/*
 * Shows subject logos in a BaseQuickAdapter list. convert casts each item to
 * JHomeBean.SubjectBean, and bindSubjectLogo loads its subject_logo into the row's iv_subject
 * view.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.SubjectBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class SubjectLogoAdapter extends BaseQuickAdapter {
    final HomeAdapter homeAdapter;

    SubjectLogoAdapter(final HomeAdapter homeAdapter, final int n, final List list) {
        super(n, list);
        this.homeAdapter = homeAdapter;
    }

    protected void bindSubjectLogo(final BaseViewHolder baseViewHolder, final JHomeBean.SubjectBean subjectBean) {
        // R.mipmap.default_big is passed for both drawable arguments, and 5 with CornerType.ALL is
        // handed to the loader unchanged; items must be SubjectBean instances.
        ImageLoaderUtil.loadTransformedImage(subjectBean.subject_logo, (ImageView)baseViewHolder.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, CornerType.ALL);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Object o) {
        this.bindSubjectLogo(baseViewHolder, (JHomeBean.SubjectBean)o);
    }
}
