/*
 * Cancels the pending WebView JsResult when its dialog is cancelled without a button press, so the
 * page still gets an answer.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelJsResultDismissListener implements DialogInterface.OnCancelListener {
    final CancelPlayListener cancelPlayListener;
    final JsResult jsResult;

    CancelJsResultDismissListener(CancelPlayListener cancelPlayListener, JsResult jsResult) {
        this.cancelPlayListener = cancelPlayListener;
        this.jsResult = jsResult;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Same negative answer that the cancel button gives.
        this.jsResult.cancel();
    }
}
