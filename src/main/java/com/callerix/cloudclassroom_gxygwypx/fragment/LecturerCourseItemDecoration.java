package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class LecturerCourseItemDecoration extends d {

    final LecturerCourseFragment fragment;

    LecturerCourseItemDecoration(LecturerCourseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public b_2 a(int position) {
        c_2 builder = new c_2();
        builder.d(true, MyApplication.getColorRes(R.color.colorBg), 5, 0, 0);

        return builder.a();
    }
}
