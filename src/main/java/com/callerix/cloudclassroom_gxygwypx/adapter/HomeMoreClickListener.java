/*
 * Opens the news info screen for the "more" action of one home item. It casts the item's object to
 * JHomeBean.TrainingBase, then puts category_name into the title extra and infoMore into the url
 * extra. The activity starts from the shared HomeAdapter's context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.NewsInfoActivity;

class HomeMoreClickListener implements View.OnClickListener {
    final HomeAdapter home;
    final Multipleitem item;

    HomeMoreClickListener(HomeAdapter homeAdapter, Multipleitem item) {
        this.home = homeAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(home.context, NewsInfoActivity.class);
        intent.putExtra("title", ((JHomeBean.TrainingBase) item.object).category_name);
        intent.putExtra("url", ((JHomeBean.TrainingBase) item.object).infoMore);
        home.context.startActivity(intent);
    }
}
