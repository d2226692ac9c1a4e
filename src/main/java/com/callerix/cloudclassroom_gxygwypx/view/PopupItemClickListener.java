/*
 * Handles a row click in ListPopup: closes the popup, optionally marks the row selected, and
 * reports the position.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PopupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ListPopup listPopup;

    PopupItemClickListener(ListPopup listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The popup closes before the selection is recorded or reported.
        this.listPopup.dismiss();
        // When selectOnClick is false, the highlighted row stays as it was.
        if(this.listPopup.selectOnClick)
        this.listPopup.adapter.setSelectedPosition(i);
        if(this.listPopup.itemCallback!=null) this.listPopup.itemCallback.onItemSelected(i);
    }
}
