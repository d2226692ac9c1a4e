/*
 * Handles a tap on a row of the keyword list: it copies the keyword at the tapped position into
 * the activity's keyword field, then runs the search with that keyword.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;

class AdvancedSearchItemClickListener implements OnItemClickListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchItemClickListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.keyword = activity.keywordList.get(position);
        activity.searchKeyword();
    }

}
