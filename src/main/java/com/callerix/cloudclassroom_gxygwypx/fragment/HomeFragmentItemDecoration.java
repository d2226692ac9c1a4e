/*
 * Builds a divider for each list position, passing 10 as the third builder argument for positions
 * 2 through fragment.itemCount inclusive and 0 for every other position, always with the colorBg
 * colour.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class HomeFragmentItemDecoration extends Y_DividerItemDecoration {

    final HomeFragment fragment;

    HomeFragmentItemDecoration(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // itemCount is read on every call, so a change takes effect on the next layout. With
        // itemCount 4, positions 0 and 1 get 0, positions 2 to 4 get 10, and position 5 gets 0.
        if (position >= 2 && position <= fragment.itemCount) {
            return builder.b(true, MyApplication.getColorRes(R.color.colorBg), 10, 0, 0).a();
        }
        return builder.b(true, MyApplication.getColorRes(R.color.colorBg), 0, 0, 0).a();
    }
}
