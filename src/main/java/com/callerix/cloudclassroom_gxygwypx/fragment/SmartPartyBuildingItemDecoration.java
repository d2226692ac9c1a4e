/*
 * Builds a divider per position whose shape depends on whether the position is even or odd, always
 * using the colorBg colour and the value 1.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class SmartPartyBuildingItemDecoration extends Y_DividerItemDecoration {

    final SmartPartyBuildingFragment fragment;

    SmartPartyBuildingItemDecoration(SmartPartyBuildingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Even positions, such as 4 (4 % 2 = 0), get both the d and c calls; odd ones, such as 3,
        // get only d. A negative position yields -1 from the remainder and matches neither case,
        // so the builder is returned with no calls made.
        switch (position % 2) {
            case 0:
                builder.d(true, MyApplication.getColorRes(R.color.colorBg), 1, 0, 0)
                        .c(true, MyApplication.getColorRes(R.color.colorBg), 1, 0, 0);
                break;
            case 1:
                builder.d(true, MyApplication.getColorRes(R.color.colorBg), 1, 0, 0);
                break;
        }
        return builder.a();
    }
}
