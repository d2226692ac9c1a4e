/*
 * Row tap on the search history list. The entry at the tapped position in historyList becomes the
 * activity's keyword and a load runs with 0, so the position must be a valid index into
 * historyList.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.keyword = activity.historyList.get(position);
        activity.loadData(0);
    }
}
