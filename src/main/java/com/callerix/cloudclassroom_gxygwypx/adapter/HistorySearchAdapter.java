/*
 * Shows each search history string in a row and reports taps on its delete icon through the
 * adapter's item child click listener; every item must be a String or the cast in convert throws.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;

import java.util.List;

public class HistorySearchAdapter extends BaseQuickAdapter {

    public HistorySearchAdapter(@Nullable List data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertHistory(helper, (String) item);

    }

    protected void convertHistory(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_str, item);
        helper.addOnClickListener(R.id.iv_del);
    }
}
