/*
 * Starts BaseWebActivity for a tapped news row. The row's NewsInfoBean is read by position from
 * whichever adapter raised the click, and its info_url and title become the url and title extras.
 * The launch uses the context held by the shared HomeAdapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;

class HomeNewsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter home;

    HomeNewsItemClickListener(HomeAdapter homeAdapter) {
        this.home = homeAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(home.context, BaseWebActivity.class);
        intent.putExtra("url",((NewsInfoBean)adapter.getItem(position)).info_url);
        intent.putExtra("title",((NewsInfoBean)adapter.getItem(position)).title);
        home.context.startActivity(intent);

    }
}
