/*
 * Dialog button listener on the search screen. It closes the dialog on click, whatever button
 * value is passed in.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    SearchDismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
