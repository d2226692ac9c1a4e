/*
 * On confirming a note delete, closes the dialog, records the row in the activity's
 * currentPosition, and posts request 4099 with the course_note_delete endpoint, the course id and
 * that note's id, with the activity as callback.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    final int position;
    final NoteChildClickListener childClickListener;

    NoteDeleteConfirmListener(NoteChildClickListener childClickListener, int i) {
        this.childClickListener = childClickListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Written before the post, so currentPosition already holds this row when any callback to
        // the activity runs.
        this.childClickListener.activity.currentPosition = this.position;
        RequestManager.getInstance().post(4099, RequestFactory.createCourseNoteQueryParams(this.childClickListener.activity.interfacesBean.course_note_delete, "" + this.childClickListener.activity.course.course_id, this.childClickListener.activity.noteList.get(this.position).id), this.childClickListener.activity);
    }
}
