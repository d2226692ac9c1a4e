package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class EvaluateDividerDecoration extends com.yanyusong.y_divideritemdecoration.d {
    final EvaluateActivity activity;

    EvaluateDividerDecoration(EvaluateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public com.yanyusong.y_divideritemdecoration.b_2 a(int itemPosition) {
        return new com.yanyusong.y_divideritemdecoration.c_2()
                .d(true, MyApplication.getColorRes(R.color.colorBg), 1.0F, 100.0F, 0.0F)
                .a();
    }
}
