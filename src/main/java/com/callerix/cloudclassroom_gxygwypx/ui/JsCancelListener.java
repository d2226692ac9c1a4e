/*
 * Runs when the JavaScript confirm dialog is dismissed without a button press, such as by Back,
 * and cancels the pending JsResult so the page's confirm() returns false.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnCancelListener {
    final RegisterWebChromeClient chromeClient;
    final JsResult result;

    JsCancelListener(RegisterWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
