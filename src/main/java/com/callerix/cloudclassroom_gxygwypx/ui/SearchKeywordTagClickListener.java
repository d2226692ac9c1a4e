/*
 * Tag click handler for the keyword flow layout. The keyword_name of the KeywordBean at the tapped
 * position becomes the activity's keyword, and a load runs with 0.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JSearchwordBean.KeywordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.e;

import java.util.List;

class SearchKeywordTagClickListener implements e {
    final SearchActivity activity;
    final List keywords;

    SearchKeywordTagClickListener(SearchActivity activity, List keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    @Override
    public boolean a(View view, int position, FlowLayout parent) {
        // keywords is a raw List, so each element is cast and must be a KeywordBean at the same
        // index as the tapped tag.
        activity.keyword = ((KeywordBean) keywords.get(position)).keyword_name;
        activity.loadData(0);
        return true;
    }
}
