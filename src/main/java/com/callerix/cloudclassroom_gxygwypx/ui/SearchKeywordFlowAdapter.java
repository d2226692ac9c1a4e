/*
 * Tag adapter for the keyword flow layout. It shows each KeywordBean as a TextView inflated from
 * the tv layout, with the bean's keyword_name as its text.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JSearchwordBean.KeywordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class SearchKeywordFlowAdapter extends TagAdapter<KeywordBean> {
    final SearchActivity activity;

    SearchKeywordFlowAdapter(SearchActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View a(FlowLayout parent, int position, KeywordBean bean) {
        // Inflating with activity.flowlayout as parent and attach set to false applies that
        // parent's layout params. The view itself comes back unattached for the caller to add.
        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv, activity.flowlayout, false);
        tv.setText(bean.keyword_name);
        return tv;
    }
}
