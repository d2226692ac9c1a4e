/*
 * When an item in a downloaded course row's swipe menu is tapped, asks for confirmation before
 * anything is removed. The dialog gets a confirm listener that holds this listener and the row's
 * bridge, so the deletion can find the course later, and a cancel listener that only closes it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class DownloadManageSwipeItemClickListener implements SwipeMenuItemClickListener {
    final DownloadManageActivity activity;

    DownloadManageSwipeItemClickListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final SwipeMenuBridge bridge) {
        bridge.getAdapterPosition();

        CommonDialog dialog = new EditDialogBuilder(activity)
                .setTitle(R.string.tv_tip).setMessage(R.string.hint_delete_select_download)
                .setConfirmButton(R.string.btn_confirm, new DownloadManageDeleteConfirmListener(this, bridge))
                .setCancelButton(R.string.btn_cancel, new DownloadManageDeleteCancelListener(this))
                .create();
        // The dialog is made not cancelable, so the user must answer with one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
