/*
 * Divider decoration for CommentActivity that gives every position one divider in colorBg, built
 * with true, 1.0F, 100.0F, 0.0F.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class CommentDivider extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final CommentActivity activity;

    CommentDivider(CommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * itemPosition is not read, so all items share these arguments, and a fresh divider is built
     * on each call.
     */
    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int itemPosition) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                .d(true, MyApplication.getColorRes(R.color.colorBg), 1.0F, 100.0F, 0.0F)
                .a();
    }
}
