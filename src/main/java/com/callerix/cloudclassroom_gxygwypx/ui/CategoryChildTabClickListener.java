/*
 * A type-row click handler that updates tabIndex and the type label, redraws the picker and starts
 * a fresh subject request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选中专题类型：记下类型，重新取专题。
 */
class CategoryChildTabClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CategoryChildObjectActivity activity;

    CategoryChildTabClickListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.tabIndex = position;
        // The name is read from activity.subjectTabs at the same position, so that list has to
        // line up with the adapter's rows.
        activity.tvC.setText(activity.subjectTabs.get(position).categorytab);
        // Redraws the rows so CategoryChildTabAdapter recolors them by the new tabIndex.
        adapter.notifyDataSetChanged();
        activity.resetData();
        activity.requestSubjectData();
    }
}
