/*
 * Opens the detail screen for a tapped class row. The clicked item is read from the adapter and
 * passed, with the tapped view's context, to ClassDetailActivity.openClassDetail.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;

class ClassListClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ClassListAdapter adapter;

    ClassListClickListener(ClassListAdapter classListAdapter) {
        this.adapter = classListAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The cast requires every item in the clicked adapter to be a ClazzBean.
        ClassDetailActivity.openClassDetail(view.getContext(), (ClazzBean) baseQuickAdapter.getItem(i));
    }
}
