/*
 * Exposes call() to page JavaScript through @JavascriptInterface; invoking it closes the hosting
 * BaseWebActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.webkit.JavascriptInterface;

class WebJsBridge {
  final BaseWebActivity activity;

  WebJsBridge(BaseWebActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void call() {
    activity.finish();
  }
}
