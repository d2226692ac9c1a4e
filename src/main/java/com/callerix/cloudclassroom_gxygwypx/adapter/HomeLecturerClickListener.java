/*
 * Opens the detail screen for a tapped lecturer row in the home lecturer list. It looks up the row
 * by position in the shared HomeAdapter.sectionList, ignores header rows, and for a lecturer row
 * passes the row's t as the "LecturerBean" extra to LecturerDetailActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;

class HomeLecturerClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter home;

    HomeLecturerClickListener(HomeAdapter homeAdapter) {
        this.home = homeAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MySection lecturer = home.sectionList.get(position);
        if (!lecturer.isHeader){
            Intent intent = new Intent();
            intent.putExtra("LecturerBean", lecturer.t);
            intent.setClass(home.context, LecturerDetailActivity.class);
            home.context.startActivity(intent);
        }
    }
}
