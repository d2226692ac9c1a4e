/*
 * Styles string rows in a popup list according to a style value. Style 0 gives a play-style
 * background, with the selected row in bg_select_play and the others in white. Style 1 gives
 * left-aligned 16dp text on the action background, with the selected row in dark grey and the
 * others in light grey.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class PopupObjectAdapter extends BaseAdapter<String, BaseViewHolder> {

    /**
     * With no assignment this holds 0, which highlights the row at layout position 0.
     */
    private int selectedPosition;
    private int style = 0;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPopupItem(helper, item);
    }

    protected void bindPopupItem(BaseViewHolder helper, String item) {
        TextView tv = (TextView) helper.getView(R.id.tv_name);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_tv);
        if (style == 1) {
            tv.setGravity(Gravity.LEFT | Gravity.CENTER);
            // The left padding of 16 is in pixels, while the text size set next is in dp.
            tv.setPadding(16,0,0,0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        }
        if (style == 0) {
            ll.setBackgroundColor(MyApplication.getColorRes(R.color.bg_tv_play));
        } else if (style == 1) {
            ll.setBackgroundColor(MyApplication.getColorRes(R.color.colorActionBg));
        }
        tv.setText(item);
        // Both branches handle only styles 0 and 1; any other style value sets no text colour.
        if (helper.getLayoutPosition() == selectedPosition) {
            if (style == 0) {
                tv.setTextColor(MyApplication.getColorRes(R.color.bg_select_play));
            } else if (style == 1) {
                tv.setTextColor(MyApplication.getColorRes(R.color.colorDarkGrey));
            }
        } else {
            if (style == 0) {
                tv.setTextColor(MyApplication.getColorRes(R.color.bg_white));
            } else if (style == 1) {
                tv.setTextColor(MyApplication.getColorRes(R.color.colorLightGrey));
            }
        }
    }

    /**
     * Passes layout id 0 and null data to BaseAdapter. Because the constructor is protected, only
     * subclasses and classes in this package can create one.
     */
    protected PopupObjectAdapter() {
        super(0, null);
    }
}
