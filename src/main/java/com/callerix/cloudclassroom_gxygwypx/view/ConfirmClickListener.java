/*
 * Handles the confirm button of a dialog built by EditDialogBuilder. It forwards the click to the
 * builder's confirm listener, then hides the soft keyboard.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final EditDialogBuilder builder;
    final CommonDialog dialog;

    ConfirmClickListener(EditDialogBuilder editDialogBuilder,CommonDialog commonDialog) {
        this.builder = editDialogBuilder;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        // -1 is DialogInterface.BUTTON_POSITIVE. create() only attaches this handler when
        // confirmListener is non-null.
        this.builder.confirmListener.onClick(this.dialog,-1);
        this.builder.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
