/*
 * Opens a lecturer's detail screen when a lecturer cell in the recommendation's sectioned list is
 * tapped, passing the lecturer bean as an intent extra.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;

class LecturerItemClickListener implements OnItemClickListener {
    RecommendAdapter recommendAdapter;

    LecturerItemClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the recommend adapter's own sections list rather than the clicked
        // adapter, so both lists need the same order; header rows are skipped, so tapping a title
        // starts nothing.
        MySection mySection = recommendAdapter.sections.get(position);
        if (!mySection.isHeader) {
            Intent intent = new Intent();
            intent.putExtra("LecturerBean", mySection.t);
            intent.setClass(recommendAdapter.context, LecturerDetailActivity.class);
            recommendAdapter.context.startActivity(intent);
        }
    }
}
