/*
 * Chooses per-position divider settings for ClassCourseExpandableFragment's list. It follows the
 * same rule as the plain course list, but reads the color through the fragment.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class ClassCourseExpandableDividerDecoration extends Y_DividerItemDecoration {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableDividerDecoration(ClassCourseExpandableFragment note, Context context) {
        super(context);
        fragment = note;
    }

    @Override
    public Y_Divider a(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        // Nothing is applied at position 0, and from position 1 on colorBg goes in with 5f. The
        // color comes from the fragment's getResources, which throws IllegalStateException if the
        // fragment is not attached when a divider is requested.
        if (position > 0) {
            int color = fragment.getResources().getColor(R.color.colorBg);
            builder.b(true, color,5f,0f,0f);
        }
        return builder.a();
    }
}
