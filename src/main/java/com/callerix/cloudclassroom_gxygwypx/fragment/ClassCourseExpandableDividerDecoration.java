package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

class ClassCourseExpandableDividerDecoration extends d {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableDividerDecoration(ClassCourseExpandableFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public b_2 a(int position) {
        c_2 builder = new c_2();
        if (position > 0) {
            int color = fragment.getResources().getColor(R.color.colorBg);
            builder.b(true, color,5f,0f,0f);
        }
        return builder.a();
    }
}
