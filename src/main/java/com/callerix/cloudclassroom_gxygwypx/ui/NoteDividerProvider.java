/*
 * Supplies the note list's divider, reading the colorBg color through ContextCompat.getColor with
 * the activity rather than through MyApplication.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.callerix.ccr_sipo.R;

class NoteDividerProvider extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final NoteActivity activity;

    NoteDividerProvider(NoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int viewPosition) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder().d(true, ContextCompat.getColor(this.activity, R.color.colorBg), 1.0f, 0.0f, 0.0f).a();
    }
}
