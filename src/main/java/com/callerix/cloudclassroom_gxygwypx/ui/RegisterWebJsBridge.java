/*
 * Exposes call() to page JavaScript through @JavascriptInterface; invoking it finishes
 * RegisterWebActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.webkit.JavascriptInterface;

public class RegisterWebJsBridge {
    final RegisterWebActivity activity;

    public RegisterWebJsBridge(RegisterWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void call() {
        activity.finish();
    }
}
