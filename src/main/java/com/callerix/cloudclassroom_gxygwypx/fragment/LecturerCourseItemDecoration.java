/*
 * Returns the same divider for every list position: a fresh builder gets one call with the colorBg
 * colour and the value 5, and the result is built from it. Neither the position argument nor the
 * stored fragment affects the outcome.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class LecturerCourseItemDecoration extends Y_DividerItemDecoration {

    final LecturerCourseFragment fragment;

    LecturerCourseItemDecoration(LecturerCourseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        builder.d(true, MyApplication.getColorRes(R.color.colorBg), 5, 0, 0);

        return builder.a();
    }
}
