/*
 * Handles a tap on a home-screen class section. It starts HomeClassActivity from the HomeAdapter's
 * context and passes the section's class name under the "class_title" extra.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeClassActivity;

class HomeClassClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final Multipleitem multipleitem;

    HomeClassClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, HomeClassActivity.class);
        // multipleitem.object must be a JHomeBean.ClassListBean, or the cast throws
        // ClassCastException on tap.
        intent.putExtra("class_title", ((JHomeBean.ClassListBean) this.multipleitem.object).class_name);
        this.adapter.context.startActivity(intent);
    }
}
