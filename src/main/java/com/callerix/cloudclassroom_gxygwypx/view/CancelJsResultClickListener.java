/*
 * Dialog button handler that answers a pending WebView JavaScript dialog by cancelling its
 * JsResult, whatever button index arrives.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelJsResultClickListener implements DialogInterface.OnClickListener {
    final CancelPlayListener cancelPlayListener;
    final JsResult jsResult;

    CancelJsResultClickListener(CancelPlayListener cancelPlayListener, JsResult jsResult) {
        this.cancelPlayListener = cancelPlayListener;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each JsResult must be answered. cancel() gives the page a negative answer, so a
        // JavaScript confirm() returns false.
        this.jsResult.cancel();
    }
}
