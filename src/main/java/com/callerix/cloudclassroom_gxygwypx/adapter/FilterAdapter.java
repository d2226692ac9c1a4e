/*
 * Shows a list of plain strings as popup rows, filling one TextView per row through the project's
 * BaseAdapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter<String, BaseViewHolder> {

    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    public FilterAdapter(@Nullable List data) {
        super(R.layout.item_popupwindow, data);
    }

    protected void bindText(BaseViewHolder helper, String str) {
        TextView textView=helper.getView(R.id.tv_name);
        textView.setText(str);
        // Gravity is set in code on each bind, left and vertically centered, whatever the layout
        // declares.
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

}
