/*
 * Handles the cancel button of a dialog built by EditDialogBuilder. It forwards the click to the
 * builder's cancel listener, then hides the soft keyboard.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EditDialogBuilder builder;
    final CommonDialog dialog;

    CancelClickListener(EditDialogBuilder editDialogBuilder,CommonDialog commonDialog) {
        this.builder = editDialogBuilder;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        // -2 is DialogInterface.BUTTON_NEGATIVE. create() only attaches this handler when
        // cancelListener is non-null.
        this.builder.cancelListener.onClick(this.dialog,-2);
        this.builder.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
