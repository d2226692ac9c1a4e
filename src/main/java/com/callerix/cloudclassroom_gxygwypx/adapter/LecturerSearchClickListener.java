/*
 * Opens the lecturer detail screen for a tapped search result, handing over the whole LecturerBean
 * rather than just an id.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;

class LecturerSearchClickListener implements BaseQuickAdapter.OnItemClickListener {
    final LecturerSearchAdapter adapter;

    LecturerSearchClickListener(LecturerSearchAdapter lecturerSearchAdapter) {
        this.adapter = lecturerSearchAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent();
        // Because the bean travels as an Intent extra, LecturerBean must be a type that putExtra
        // accepts, such as Serializable or Parcelable.
        intent.putExtra("LecturerBean", (LecturerBean) baseQuickAdapter.getItem(i));
        intent.setClass(view.getContext(), LecturerDetailActivity.class);
        view.getContext().startActivity(intent);
    }
}
