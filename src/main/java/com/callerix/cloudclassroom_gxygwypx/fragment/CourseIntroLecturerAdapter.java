/*
 * Recycler adapter for the lecturer entries on the course introduction. The raw convert hook casts
 * each item to LecturerBean.DetailsBean and passes it to convertLecturer, which fills the title
 * and content text views. Each of those views then gets StringUtil's layout listener after its
 * text is set.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.List;

class CourseIntroLecturerAdapter extends BaseQuickAdapter {
    final CourseIntroFragment fragment;

    CourseIntroLecturerAdapter(CourseIntroFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a DetailsBean, because this cast has no fallback.
        convertLecturer(helper, (LecturerBean.DetailsBean) item);
    }

    protected void convertLecturer(BaseViewHolder helper, LecturerBean.DetailsBean item) {
        helper.setText(R.id.tv, item.title);
        helper.setText(R.id.tv_content, item.content);
        // Listeners are attached after setText, so they see the text of the current item.
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv));
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_content));
    }

}
