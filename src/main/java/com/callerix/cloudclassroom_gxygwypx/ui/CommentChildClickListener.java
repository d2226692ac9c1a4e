/*
 * Handles the delete and edit icons on comment rows. Delete records the row position and opens a
 * confirm dialog; its confirm button sends the delete request through
 * CommentDeleteConfirmListener. Edit calls onWriteCommentClicked with 0.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

class CommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final CommentActivity activity;

    CommentChildClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            // removeIndex is set before the user confirms, so it still holds this position if the
            // dialog is cancelled.
            activity.removeIndex = position;
            final JEvaluateBean.CommentBean comment = (JEvaluateBean.CommentBean) adapter.getItem(position);
            CommonDialog dialog = new EditDialogBuilder(activity)
                    .setTitle(R.string.tv_tip)
                    .setMessage(R.string.hint_delete_evaluate)
                    .setConfirmButton(R.string.btn_confirm, new CommentDeleteConfirmListener(this, comment))
                    .setCancelButton(R.string.btn_cancel, new CommentDeleteCancelListener(this))
                    .create();
            // Back presses cannot close the dialog, so it ends only through one of its two
            // buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else if (id == R.id.iv_modify) {
            activity.onWriteCommentClicked(0);
        }
    }
}
