/*
 * Opens a tapped news item in BaseWebActivity, passing its info_url as "url" and its title as
 * "title"; unlike the learning-record listener it sets no type extra.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;

class NewsInfoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NewsInfoActivity activity;

    NewsInfoItemClickListener(NewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this.activity, BaseWebActivity.class);
        // Both reads cast the adapter item to NewsInfoBean, so a list holding any other type
        // throws ClassCastException here.
        intent.putExtra("url", ((NewsInfoBean) adapter.getItem(position)).info_url);
        intent.putExtra("title", ((NewsInfoBean) adapter.getItem(position)).title);
        this.activity.startActivity(intent);
    }
}
