/*
 * Opens a tapped learning record in BaseWebActivity: it reads the record at the clicked position
 * from the adapter and passes its url and title, a type of 1 and the whole record list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecordBean;

import java.io.Serializable;
import java.util.List;

class LearnRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final LearnRecordActivity activity;
    final List records;

    LearnRecordItemClickListener(LearnRecordActivity activity, List list) {
        this.activity = activity;
        this.records = list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JRecordBean.RecordBean indexItem = (JRecordBean.RecordBean) adapter.getItem(position);
        Intent intent = new Intent(this.activity, BaseWebActivity.class);
        intent.putExtra("url", indexItem.url);
        intent.putExtra("title", indexItem.title);
        intent.putExtra("type", 1);
        // The cast throws ClassCastException unless the list passed to the constructor is a
        // Serializable implementation such as ArrayList; the whole list travels under the "year"
        // key.
        intent.putExtra("year", (Serializable) this.records);
        this.activity.startActivity(intent);
    }
}
