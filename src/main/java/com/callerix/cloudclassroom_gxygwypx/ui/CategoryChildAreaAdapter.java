/*
 * Binds year strings into the rows of the year picker. Each row reads the activity's selectedYear
 * when it is bound, so after a redraw the highlight follows whatever year the activity holds.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.util.List;

/**
 * 年份弹窗列表，当前年份用主色显示。
 */
class CategoryChildAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    final CategoryChildObjectActivity activity;

    CategoryChildAreaAdapter(CategoryChildObjectActivity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // An empty selectedYear, which is set when a category is picked, matches no non-empty
        // year, so every row shows grey.
        helper.setTextColor(R.id.tv, MyApplication.getColorRes(item.equals(activity.selectedYear)
                ? R.color.colorMainTone : R.color.colorDarkGrey));
    }
}
