/*
 * Binds learning records to list rows: the base adapter calls convert for each row, which hands
 * off to bindRecord to write the record's title into the row's tv TextView.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecordBean;

import java.util.List;

class LearnRecordAdapter extends BaseQuickAdapter<JRecordBean.RecordBean, BaseViewHolder> {
    final LearnRecordActivity activity;

    LearnRecordAdapter(LearnRecordActivity activity, int layoutResId, List<JRecordBean.RecordBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JRecordBean.RecordBean item) {
        bindRecord(helper, item);
    }

    /**
     * Being protected, it can be overridden to bind more fields; it writes only the title.
     */
    protected void bindRecord(BaseViewHolder helper, JRecordBean.RecordBean item) {
        helper.setText(R.id.tv, item.title);
    }
}
