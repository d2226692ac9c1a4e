/*
 * Supplies the row divider for AdvancedSearchActivity's list, built through a Y_DividerBuilder
 * chain that takes the colorBg color resource.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class AdvancedSearchItemDecoration extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final AdvancedSearchActivity activity;

    AdvancedSearchItemDecoration(AdvancedSearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int position) {
        // The position argument is not consulted, so each row gets an identical divider, rebuilt
        // on every call.
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()

                .b(true, MyApplication.getColorRes(R.color.colorBg), 1, 0, 0)

                .a();
    }
}
