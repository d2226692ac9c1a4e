/*
 * Opens LecturerDetailActivity for a tapped lecturer cell in FragmentMainAdapter's sectioned list,
 * while taps on section header rows do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;

class MainLecturerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FragmentMainAdapter adapter;

    MainLecturerItemClickListener(FragmentMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The click position indexes the adapter's sectionList directly, so that list must match
        // the displayed rows one for one.
        MySection section = adapter.sectionList.get(i);
        if (!section.isHeader) {
            Intent intent = new Intent();
            // The section's t payload is handed over under the LecturerBean extra key.
            intent.putExtra("LecturerBean", section.t);
            intent.setClass(adapter.context, LecturerDetailActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
