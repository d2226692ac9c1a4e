/*
 * Supplies the divider for PhotoActivity's list through a Y_DividerBuilder chain of three calls,
 * each given true, color 0 and a value of 2, 2 or 4.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;

class PhotoItemDecoration extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final PhotoActivity activity;

    PhotoItemDecoration(PhotoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int position) {
        // The position argument is ignored, so every item gets the same divider.
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()

                .c(true, 0, 2, 0, 0)
                .a(true, 0, 2, 0, 0)
                .d(true, 0, 4, 0, 0)
                .a();
    }

}
