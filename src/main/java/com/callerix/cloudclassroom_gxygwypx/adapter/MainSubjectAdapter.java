/*
 * Shows subject banners in layout_main_subject rows, sizing each image from the screen width
 * before loading its logo. The constructor attaches a MainSubjectClickListener bound to this
 * adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class MainSubjectAdapter extends BaseQuickAdapter<JRecommend.SubjectBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JRecommend.SubjectBean item) {
        bindSubject(helper, item);
    }

    public MainSubjectAdapter(@Nullable List<JRecommend.SubjectBean> data) {
        super(R.layout.layout_main_subject, data);
        setOnItemClickListener(new MainSubjectClickListener(this));
    }

    protected void bindSubject(BaseViewHolder helper, JRecommend.SubjectBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        // Width is 60% of the screen and height keeps an 880:337 ratio, with integer truncation.
        // For example, a 1080-pixel screen gives a width of 648 and a height of 648*337/880 = 248.
        int width = DisplayUtil.getScreenWidth() * 6 / 10;
        int height = width * 337 / 880;
        // Fresh params are built on every bind, so each recycled row takes the size computed from
        // the current screen width.
        iv.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        ImageUtil.ImageLoaderUtil.loadTransformedImage(item.subject_logo, iv,
                R.mipmap.default_big, R.mipmap.default_big, 2, CornerType.ALL);
    }

}
