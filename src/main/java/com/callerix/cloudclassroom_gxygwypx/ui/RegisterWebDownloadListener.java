/*
 * When the WebView starts a download, hands only the URL to RegisterWebActivity.openInBrowser;
 * user agent, content disposition, MIME type and length are ignored.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.webkit.DownloadListener;

class RegisterWebDownloadListener implements DownloadListener {
    final RegisterWebActivity activity;

    RegisterWebDownloadListener(RegisterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        activity.openInBrowser(url);
    }
}
