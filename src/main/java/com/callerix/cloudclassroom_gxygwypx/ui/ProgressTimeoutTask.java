/*
 * Runnable that RegisterWebChromeClient posts on the WebView with a 7000 ms delay after showing
 * the waiting dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class ProgressTimeoutTask implements Runnable {
    final RegisterWebChromeClient chromeClient;

    ProgressTimeoutTask(RegisterWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    // Nothing happens when the delay elapses.
    @Override
    public void run() {

    }
}
