/*
 * Shows strings in item_popupwindow_play rows. The row at selectedPosition is coloured
 * bg_select_play and the rest bg_white; setSelectedPosition moves the highlight and redraws the
 * list.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.util.List;

public class ListPopupPlayAdapter extends BaseAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPopupItem(helper, item);
    }

    public ListPopupPlayAdapter(List<String> data, int selectPos) {
        super(R.layout.item_popupwindow_play, data);
        selectedPosition = selectPos;
    }

    protected void bindPopupItem(BaseViewHolder helper, String item) {
        TextView tv = (TextView) helper.getView(R.id.tv_name);
        tv.setText(item);
        // Both branches set a colour, so a recycled row never keeps the highlight of the row it
        // showed before.
        if (helper.getLayoutPosition() == selectedPosition) {
            tv.setTextColor(MyApplication.getColorRes(R.color.bg_select_play));
        } else {
            tv.setTextColor(MyApplication.getColorRes(R.color.bg_white));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what clears the colour from the previously selected row.
        notifyDataSetChanged();
    }
}
