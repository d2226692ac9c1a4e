/*
 * Handles taps on child views inside rows of the advanced search list. A tap on the delete icon
 * opens a confirmation dialog, and its confirm listener gets this listener and the tapped row
 * position. Taps on any other child view do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

class AdvancedSearchItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchItemChildClickListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_del) {
            CommonDialog mSearchDialog = new EditDialogBuilder(activity).setTitle(R.string.tv_tip)
                    .setMessage(R.string.hint_delete_search_history)
                    .setConfirmButton(R.string.btn_confirm, new DialogPositionClickListener(this, position))
                    .setCancelButton(R.string.btn_cancel, new DialogDismissListener(this)).create();
            // The back key and outside touches will not close the dialog, so the user has to
            // choose confirm or cancel.
            mSearchDialog.setCancelable(false);
            mSearchDialog.show();
        }
    }
}
