/*
 * Decides, per adapter position, which settings the divider builder gets in ClassCourseFragment's
 * course list. The first position gets an untouched builder and every later one the same colored
 * setting.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class ClassCourseDividerDecoration extends Y_DividerItemDecoration {
    final ClassCourseFragment fragment;

    ClassCourseDividerDecoration(ClassCourseFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Position 0 gets a builder with nothing applied. Positions 1, 2, 3 and onward all get the
        // call with true, colorBg, 5f, 0f, 0f.
        if (position > 0) {
            builder.b(true, MyApplication.getColorRes(R.color.colorBg),5f,0f,0f);
        }
        return builder.a();
    }
}
