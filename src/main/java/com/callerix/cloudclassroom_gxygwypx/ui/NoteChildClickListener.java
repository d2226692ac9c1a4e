/*
 * Handles taps on two icons inside a note row. iv_del opens a confirm dialog whose confirm and
 * cancel listeners carry this row's position; iv_note starts EvaluateOrNoteActivity with the
 * course id, note id and note text; any other child view is ignored.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

class NoteChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final NoteActivity activity;

    NoteChildClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_del:
                CommonDialog dialog = new EditDialogBuilder(this.activity).setTitle(R.string.tv_tip).setMessage(R.string.hint_delete_note).setConfirmButton(R.string.btn_confirm, new NoteDeleteConfirmListener(this, position)).setCancelButton(R.string.btn_cancel, new NoteDeleteCancelListener(this)).create();
                // With cancelable false, back and outside taps do not close the dialog; only its
                // confirm or cancel button does.
                dialog.setCancelable(false);
                dialog.show();
                return;
            case R.id.iv_note:
                Intent intent = new Intent(this.activity, EvaluateOrNoteActivity.class);
                intent.putExtra("type", 4097);
                // String concatenation turns the course id into text, so the receiver has to read
                // it with getStringExtra.
                intent.putExtra("course_id", "" + this.activity.course.course_id);
                // position indexes noteList directly, so that list must follow the adapter's row
                // order.
                intent.putExtra("note_id", this.activity.noteList.get(position).id);
                intent.putExtra("notes", this.activity.noteList.get(position).notes);
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
