package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class HomeDividerDecoration extends d {
    final SmartPartyBuildingHomeFragment fragment;

    HomeDividerDecoration(SmartPartyBuildingHomeFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public b_2 a(int position) {
        c_2 builder = new c_2();
        if (position >=2 && position <= fragment.itemCount) {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),10f,0f,0f);
        } else {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),0f,0f,0f);
        }
        return builder.a();
    }
}
