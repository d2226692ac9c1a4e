/*
 * Binds a sectioned lecturer list. The section base adapter sends header entries to convertHead,
 * which shows the section title in the main tone. All other entries go to convert, which reads the
 * LecturerBean carried in the MySection and fills in the name, course total, full position title
 * and avatar.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class MainLecturerAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        bindLecturer(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        bindHeader(helper, item);
    }

    /**
     * The item layout and the header layout are passed separately, and data is a raw List expected
     * to hold MySection entries.
     */
    public MainLecturerAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    protected void bindHeader(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_main_branch_title, item.header);
        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getColorRes(R.color.colorMainTone));
    }

    protected void bindLecturer(BaseViewHolder helper, MySection item) {
        // Only non-header sections reach this method. If t is null, the field reads below throw
        // NullPointerException.
        LecturerBean lecturerBean = item.t;
        helper.setText(R.id.tv_lecturer, lecturerBean.lecturer_name);
        helper.setText(R.id.tv_hint, lecturerBean.total_course);
        helper.setText(R.id.tv_lecturer_info, lecturerBean.position_title);
        ImageView iv = (ImageView) helper.getView(R.id.iv_lecturer);
        ImageUtil.ImageLoaderUtil.loadTransformedImage(lecturerBean.avatar, iv,
                R.mipmap.default_tearch, R.mipmap.default_tearch, 5, CornerType.ALL);
    }
}
