/*
 * Binds LecturerBean rows into a list whose item layout is chosen by the caller. For each visible
 * row the base adapter calls convert, which hands off to bindLecturer. That method fills in the
 * name, course total and short title, loads the avatar and resets the row background.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class LecturerAdapter extends BaseQuickAdapter<LecturerBean, BaseViewHolder> {
    public LecturerAdapter(int layoutResId, @Nullable List<LecturerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LecturerBean item) {
        bindLecturer(helper, item);
    }

    /**
     * Every field is rewritten on each call, because a recycled row view keeps whatever the
     * previous lecturer left in it.
     */
    protected void bindLecturer(BaseViewHolder helper, LecturerBean item) {
        helper.setText(R.id.tv_lecturer, item.lecturer_name);
        helper.setText(R.id.tv_hint, item.total_course);
        helper.setText(R.id.tv_lecturer_info, item.position_title_short);
        ImageView iv = (ImageView) helper.getView(R.id.iv_lecturer);
        ImageUtil.ImageLoaderUtil.loadTransformedImage(item.avatar, iv,
                R.mipmap.default_tearch, R.mipmap.default_tearch, 5, CornerType.ALL);
        // Colour 0 is fully transparent ARGB, so the container's background is cleared each time a
        // row is bound.
        helper.setBackgroundColor(R.id.cl_view, 0);
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_lecturer));
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_lecturer_info));
    }
}
