/*
 * Binds subject tab names into the type picker and colors the row whose position equals
 * activity.tabIndex.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;

import java.util.List;

/**
 * 专题类型弹窗列表，当前类型用主色显示。
 */
class CategoryChildTabAdapter extends BaseQuickAdapter<JCategoryBean.SubjectTab, BaseViewHolder> {
    final CategoryChildObjectActivity activity;

    CategoryChildTabAdapter(CategoryChildObjectActivity activity, int layoutResId, List<JCategoryBean.SubjectTab> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JCategoryBean.SubjectTab item) {
        helper.setText(R.id.tv, item.categorytab);
        // The highlight compares layout position, not the item itself, so tabIndex must hold a row
        // position; CategoryChildTabClickListener stores it straight from the clicked position.
        helper.setTextColor(R.id.tv, MyApplication.getColorRes(helper.getLayoutPosition() == activity.tabIndex
                ? R.color.colorMainTone : R.color.colorDarkGrey));
    }
}
