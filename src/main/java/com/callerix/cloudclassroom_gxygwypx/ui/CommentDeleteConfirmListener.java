/*
 * The confirm button of the delete-comment dialog. It closes the dialog, then builds
 * course_comment_delete parameters from the course id and comment id and posts them.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import org.xutils.http.RequestParams;

class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentChildClickListener owner;
    final JEvaluateBean.CommentBean comment;

    CommentDeleteConfirmListener(CommentChildClickListener owner, JEvaluateBean.CommentBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // course_id is turned into a string by concatenating it with an empty string.
        final RequestParams params = RequestFactory.createCommentParams(owner.activity.interfacesBean.course_comment_delete,
                owner.activity.course.course_id + "", comment.id);
        // The request is tagged 4100, and the activity receives the response as the listener.
        RequestManager.getInstance().post(4100, params, owner.activity);
    }
}
