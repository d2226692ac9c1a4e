package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class HomeFragmentItemDecoration extends d {

    final HomeFragment fragment;

    HomeFragmentItemDecoration(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public b_2 a(int position) {
        c_2 builder = new c_2();
        if (position >= 2 && position <= fragment.itemCount) {
            return builder.b(true, MyApplication.getColorRes(R.color.colorBg), 10, 0, 0).a();
        }
        return builder.b(true, MyApplication.getColorRes(R.color.colorBg), 0, 0, 0).a();
    }
}
