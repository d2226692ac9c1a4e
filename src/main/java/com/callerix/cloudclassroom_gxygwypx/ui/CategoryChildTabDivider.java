/*
 * Divider decoration giving every position the same divider: the colorBg color with the arguments
 * true, 1.0f, 0.0f, 0.0f.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class CategoryChildTabDivider extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final CategoryChildObjectActivity activity;

    CategoryChildTabDivider(CategoryChildObjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * The position plays no part; each call creates a new builder and divider and fetches the
     * color again.
     */
    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int position) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder().d(true, MyApplication.getColorRes(R.color.colorBg), 1.0f, 0.0f, 0.0f).a();
    }
}
