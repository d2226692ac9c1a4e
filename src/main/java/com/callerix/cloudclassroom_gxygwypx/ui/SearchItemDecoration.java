/*
 * Item decoration for a search list. It returns the same divider for every position, built through
 * b with true, the colorBg color, 1f, 16f and 0f.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class SearchItemDecoration extends Y_DividerItemDecoration {
    final SearchActivity activity;

    SearchItemDecoration(SearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Y_Divider a(int position) {
        // The position argument is not used, so every row, including the last, gets an identical
        // newly built divider.
        return new Y_DividerBuilder().b(true, MyApplication.getColorRes(R.color.colorBg), 1f, 16f, 0f).a();
    }
}
