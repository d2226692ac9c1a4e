/*
 * Binds note rows into item_note with the creation time and the note text. The note icon and the
 * delete icon are exposed as child click targets.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JNoteBean;

import java.util.List;

public class NoteAdapter extends BaseQuickAdapter<JNoteBean.NoteBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JNoteBean.NoteBean item) {
        bindNote(helper, item);
    }

    public NoteAdapter(@Nullable List data) {
        super(R.layout.item_note, data);
    }

    protected void bindNote(BaseViewHolder helper, JNoteBean.NoteBean item) {
        // These clicks go to whatever item-child click listener the owner sets on the adapter, not
        // to a row click listener.
        helper.addOnClickListener(R.id.iv_note)
                .addOnClickListener(R.id.iv_del);
        helper.setText(R.id.tv_note_time, item.create_time);
        helper.setText(R.id.tv_content, item.notes);
    }
}
