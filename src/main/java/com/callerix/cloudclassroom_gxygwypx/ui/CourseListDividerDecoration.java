/*
 * Supplies the same divider for every course list row, built from the app's background colour with
 * the fixed arguments true, 1, 0, 0; the position is never consulted.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class CourseListDividerDecoration extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final CourseListActivity activity;
    CourseListDividerDecoration(CourseListActivity target, Context context) {
        super(context);
        activity = target;
    }
    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int position) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder().d(true,MyApplication.getColorRes(R.color.colorBg),1,0, 0).a();
    }
}
