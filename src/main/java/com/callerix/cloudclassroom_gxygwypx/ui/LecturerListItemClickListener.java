/*
 * Opens LecturerDetailActivity for a tapped lecturer, passing the adapter's item at that position
 * under the "LecturerBean" extra.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

class LecturerListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final LecturerListActivity activity;

    LecturerListItemClickListener(LecturerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The cast also picks the putExtra overload, so LecturerBean has to be Serializable or
        // Parcelable for this line to compile.
        intent.putExtra("LecturerBean", (LecturerBean)adapter.getItem(position));
        intent.setClass(this.activity, LecturerDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
