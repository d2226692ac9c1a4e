/*
 * A year-row click handler for CategoryChildObjectActivity that changes its shared filter state
 * and starts a new subject request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选中年份：记下年份，重新取专题。
 */
class CategoryChildAreaClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CategoryChildObjectActivity activity;

    CategoryChildAreaClickListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedYear = (String) adapter.getItem(position);
        activity.tvB.setText(activity.selectedYear);
        // Redraws the rows so the highlight in CategoryChildAreaAdapter moves to the new year.
        adapter.notifyDataSetChanged();
        // resetData is called before requestSubjectData, the same order the category and tab
        // handlers use.
        activity.resetData();
        activity.requestSubjectData();
    }
}
