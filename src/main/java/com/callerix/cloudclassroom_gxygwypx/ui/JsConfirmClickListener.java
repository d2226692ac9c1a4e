/*
 * Positive-button listener for the JavaScript confirm dialog from RegisterWebChromeClient; it
 * confirms the pending JsResult, which makes the page's confirm() call return true.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final RegisterWebChromeClient chromeClient;
    final JsResult result;

    JsConfirmClickListener(RegisterWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
