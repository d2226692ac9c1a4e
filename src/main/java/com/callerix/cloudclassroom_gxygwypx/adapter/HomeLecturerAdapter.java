/*
 * Binds a sectioned lecturer list for the home screen. Header rows show a category title with a
 * more button, and the other rows show one lecturer's name, course total, position title and
 * avatar. The library calls convert or convertHead depending on row type, and each of them
 * delegates to a bind method.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class HomeLecturerAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    final HomeAdapter home;

    HomeLecturerAdapter(HomeAdapter homeAdapter, int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.home = homeAdapter;
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        bindLecturer(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        bindLecturerHeader(helper, item);
    }

    protected void bindLecturer(BaseViewHolder helper, MySection item) {
        LecturerBean lecturerBean = item.t;
        helper.setText(R.id.tv_lecturer, lecturerBean.lecturer_name);
        helper.setText(R.id.tv_hint, lecturerBean.total_course);
        helper.setText(R.id.tv_lecturer_info, lecturerBean.position_title);
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_lecturer_info));
        ImageView imageView = helper.getView(R.id.iv_lecturer);
        // The default teacher image serves as both placeholder and failure image, and all four
        // corners are rounded at radius 5.
        ImageLoaderUtil.loadTransformedImage(lecturerBean.avatar, imageView, R.mipmap.default_tearch, R.mipmap.default_tearch, 5, CornerType.ALL);
    }

    protected void bindLecturerHeader(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_main_branch_title, item.header);
        // Colour and divider visibility are set on every bind so that a recycled header view
        // always shows them.
        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getColorRes(R.color.colorDarkGrey));
        helper.setVisible(R.id.view, true);
        // Registering tv_more sends its taps to the adapter's item-child click listener with the
        // header's position, rather than to the row click listener.
        helper.addOnClickListener(R.id.tv_more);
    }
}
