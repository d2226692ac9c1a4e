/*
 * A WebChromeClient that shows a page's JavaScript alert() and confirm() as AlertDialogs titled
 * with the app's label. It passes the JsResult to listener objects attached to the OK button, to
 * the Cancel button for confirm(), and to the dialog's cancel event, so that every way of closing
 * the dialog has a listener that receives the result.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebChromeClient {@link WebViewHelper} installs: shows the page's JavaScript alert() and confirm()
 * as native dialogs and answers the {@link JsResult} from the button pressed.
 */
class CancelPlayListener extends WebChromeClient {
    final WebViewHelper helper;

    CancelPlayListener(WebViewHelper helper) {
        this.helper = helper;
    }

    private AlertDialog.Builder dialogFor(WebView view, String message) {
        // The dialog is built on the WebView's own context, which must be able to show a window.
        Context context = view.getContext();
        return new AlertDialog.Builder(context)
                .setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setMessage(message);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        dialogFor(view, message)
                .setPositiveButton(android.R.string.ok, new ConfirmJsResultClickListener(this, result))
                .setOnCancelListener(new CancelJsResultDismissListener(this, result))
                .show();
        // Returning true tells the WebView that the client shows the dialog itself. The page's
        // script then waits until the JsResult is answered.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        dialogFor(view, message)
                .setPositiveButton(android.R.string.ok, new ConfirmJsResultClickListener(this, result))
                .setNegativeButton(android.R.string.cancel, new CancelJsResultClickListener(this, result))
                .setOnCancelListener(new CancelJsResultDismissListener(this, result))
                .show();
        // Same as onJsAlert, plus a Cancel button, so both answers of confirm() can be given.
        return true;
    }
}
