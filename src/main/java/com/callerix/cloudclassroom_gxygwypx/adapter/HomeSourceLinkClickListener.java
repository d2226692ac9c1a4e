/*
 * Handles a tap on a home source-link section by opening NewsInfoActivity from the HomeAdapter's
 * context. The link's category name goes in as "title" and its infoMore value as "url".
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.NewsInfoActivity;

class HomeSourceLinkClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final Multipleitem multipleitem;

    HomeSourceLinkClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewsInfoActivity.class);
        // Both extras read the same multipleitem, whose object must be a JHomeBean.SourceLink or
        // the cast throws.
        intent.putExtra("title", ((JHomeBean.SourceLink) this.multipleitem.object).category_name);
        intent.putExtra("url", ((JHomeBean.SourceLink) this.multipleitem.object).infoMore);
        this.adapter.context.startActivity(intent);
    }
}
