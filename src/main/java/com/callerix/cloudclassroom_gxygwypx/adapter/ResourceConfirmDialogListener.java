/*
 * Confirm-button handler for a resource dialog that cancels the row's download through its handler
 * and then closes the dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

class ResourceConfirmDialogListener implements DialogInterface.OnClickListener {
    ResourceAdapter.ResouceViewHolder holder;

    ResourceConfirmDialogListener(ResourceAdapter.ResouceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.downloadHandler.cancel();
        dialog.dismiss();
        // After cancelling, posts an empty Data object on the shared event bus so subscribers to
        // that type are notified.
        EventBusUtil.bus.post(new JsonResourceBean.Data());
    }
}
