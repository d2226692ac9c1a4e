/*
 * Supplies course list dividers that depend on position: the first row gets the result of an
 * untouched builder, and every later row gets one configured with true, the background colour, 5,
 * 0, 0.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class CourseListItemDecoration extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final CourseListActivity activity;
    CourseListItemDecoration(CourseListActivity target, Context context) {
        super(context);
        activity = target;
    }
    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int position) {
        com.yanyusong.y_divideritemdecoration.Y_DividerBuilder builder = new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder();
        // Position 0 skips the configuring call, so the first row's divider comes from a builder
        // with nothing set.
        if(position >0) {
            builder.b(true,MyApplication.getColorRes(R.color.colorBg),5,0, 0);
        }
        return builder.a();
    }
}
