/*
 * Dialog button listener on the search screen. It first clears the activity's search history and
 * then dismisses the dialog, whatever button value is passed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

class SearchClearHistoryListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    SearchClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearHistory();
        dialog.dismiss();
    }
}
