package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class ClassCourseDividerDecoration extends d {
    final ClassCourseFragment fragment;

    ClassCourseDividerDecoration(ClassCourseFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public b_2 a(int position) {
        c_2 builder = new c_2();
        if (position > 0) {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),5f,0f,0f);
        }
        return builder.a();
    }
}
