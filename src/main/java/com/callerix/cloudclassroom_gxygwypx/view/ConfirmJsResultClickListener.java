/*
 * Dialog button handler that answers a pending WebView JavaScript dialog positively, whatever
 * button index arrives.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmJsResultClickListener implements DialogInterface.OnClickListener {
    final CancelPlayListener cancelPlayListener;
    final JsResult jsResult;

    ConfirmJsResultClickListener(CancelPlayListener cancelPlayListener, JsResult jsResult) {
        this.cancelPlayListener = cancelPlayListener;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // confirm() resolves the JsResult as accepted, so a JavaScript confirm() in the page
        // returns true.
        this.jsResult.confirm();
    }
}
