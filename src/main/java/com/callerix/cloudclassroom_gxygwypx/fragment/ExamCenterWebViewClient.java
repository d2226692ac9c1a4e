/*
 * `WebViewClient` for the exam center page. It intercepts URL loads routed through
 * `shouldOverrideUrlLoading` and launches each one in `BaseWebActivity`, passing a title taken
 * from the URL. The error and page-finished callbacks only delegate to the base class.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;

/** Opens every link in a new BaseWebActivity. */
class ExamCenterWebViewClient extends WebViewClient {
    final ExamCenterFragment f;

    ExamCenterWebViewClient(ExamCenterFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri urimy = Uri.parse(url);
        // A URL such as "...?title=Mock" gives "Mock"; a missing or empty parameter falls back to
        // the tab's string resource.
        String title = urimy.getQueryParameter("title");
        if (TextUtils.isEmpty(title)) {
            title = f.getString(R.string.tab_test_center);
        }
        Intent intent = new Intent(f.activity, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        f.startActivity(intent);
        // Returning true stops this `WebView` from loading the URL itself, so the current page
        // stays in place.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
