package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class SearchDividerDecoration extends d {
    final SearchActivity activity;

    SearchDividerDecoration(SearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public b_2 a(int position) {
        return new c_2().d(true, MyApplication.getColorRes(R.color.colorBg), 5f, 100f, 0f).a();
    }
}
