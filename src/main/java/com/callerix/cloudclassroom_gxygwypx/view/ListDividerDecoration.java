/*
 * Adds dividers in the app's background color between rows of ListPopup's list.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class ListDividerDecoration extends com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration {
    final ListPopup listPopup;

    ListDividerDecoration(ListPopup listPopup,Context context) {
        super(context);
        this.listPopup = listPopup;
    }

    @Override
    public com.yanyusong.y_divideritemdecoration.Y_Divider a(int i) {
        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                .d(true, MyApplication.getColorRes(R.color.colorBg),2f,0,0).a();
    }
}
