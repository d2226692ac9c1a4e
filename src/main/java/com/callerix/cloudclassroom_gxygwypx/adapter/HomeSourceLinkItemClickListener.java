/*
 * Opens a tapped news row in BaseWebActivity: the row's NewsInfoBean supplies the url and title
 * extras, and the activity is started from the HomeAdapter's context rather than from the clicked
 * view.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;

class HomeSourceLinkItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeAdapter adapter;

    HomeSourceLinkItemClickListener(HomeAdapter homeAdapter) {
        this.adapter = homeAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(this.adapter.context, BaseWebActivity.class);
        // Both extras read the item at the same position, so url and title always come from one
        // NewsInfoBean.
        intent.putExtra("url", ((NewsInfoBean) baseQuickAdapter.getItem(i)).info_url);
        intent.putExtra("title", ((NewsInfoBean) baseQuickAdapter.getItem(i)).title);
        this.adapter.context.startActivity(intent);
    }
}
