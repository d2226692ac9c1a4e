/*
 * Sets the divider for each position of SmartPartyBuildingHomeFragment's list, using the
 * fragment's itemCount as the upper edge of the spaced range.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class HomeDividerDecoration extends Y_DividerItemDecoration {
    final SmartPartyBuildingHomeFragment fragment;

    HomeDividerDecoration(SmartPartyBuildingHomeFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Positions 2 through itemCount inclusive get 10f, and all others get 0f, both with
        // colorBg. With itemCount 5, positions 2 to 5 use 10f, while 0, 1 and 6 onward use 0f.
        if (position >=2 && position <= fragment.itemCount) {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),10f,0f,0f);
        } else {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),0f,0f,0f);
        }
        return builder.a();
    }
}
