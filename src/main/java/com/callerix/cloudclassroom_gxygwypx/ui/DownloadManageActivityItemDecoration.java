/*
 * Supplies the row dividers for the download management list through the Y_DividerItemDecoration
 * library, giving every row the same divider.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class DownloadManageActivityItemDecoration extends Y_DividerItemDecoration {
    final DownloadManageActivity activity;

    DownloadManageActivityItemDecoration(DownloadManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Y_Divider a(int position) {
        // The position is not read, so every row gets a divider built from the colorBg colour with
        // the arguments 1, 0 and 0.
        return new Y_DividerBuilder()
                .d(true, MyApplication.getColorRes(R.color.colorBg), 1, 0, 0)
                .a();
    }
}
