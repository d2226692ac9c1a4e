/*
 * Manages one WebView. build turns on JavaScript, DOM storage, database and file access and the
 * wide viewport. It installs InPlaceClient for navigation and CancelPlayListener for JavaScript
 * dialogs, and for type 1 it also adds the back-key history listener. recycler tears the WebView
 * down and leaves the field null, so build must not be called after it. The fragment constructor
 * uses the fragment's activity when the fragment has one, and the WebView's context otherwise.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a screen's WebView (JavaScript, DOM storage, file access, links opened in place, JS dialogs)
 * and tears it down again.
 * Type 1 is a WebView inside a main-screen fragment: there the back key steps back through the page history.
 */
public class WebViewHelper {
    /**
     * Used by InPlaceClient to start external activities. The NEW_TASK flag there lets it be a
     * non-activity context.
     */
    private final Context context;
    private final int type;
    private WebView webView;

    public WebViewHelper(Context context, WebView webView) {
        this(context, webView, 0);
    }

    public WebViewHelper(Fragment fragment, WebView webView, int type) {
        this(fragment.getActivity() != null ? fragment.getActivity() : webView.getContext(), webView, type);
    }

    private WebViewHelper(Context context, WebView webView, int type) {
        this.context = context;
        this.webView = webView;
        this.type = type;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void build() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        // Mixed content mode only exists from API 21. Compatibility mode lets an https page load
        // some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Calling build again replaces these clients and listener rather than adding more.
        webView.setWebViewClient(new InPlaceClient(context));
        webView.setWebChromeClient(new CancelPlayListener(this));
        if (type == 1) {
            webView.setOnKeyListener(new HistoryBackKeyListener());
        }
    }

    /** Stops the page and destroys the WebView; the helper is unusable afterwards. */
    public void recycler() {
        // A second call returns here because the first one cleared the field.
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // Drops the listener, chrome client and InPlaceClient, so the WebView no longer holds this
        // helper's objects or its context while it is torn down.
        webView.setOnKeyListener(null);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        ViewParent parent = webView.getParent();
        // The WebView is taken out of its parent before destroy(), which expects a WebView that is
        // no longer attached to a window.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /** Loads http(s) and file links in the same WebView; hands other schemes (tel:, mailto:, ...) to the system. */
    static class InPlaceClient extends WebViewClient {
        final Context context;

        InPlaceClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With a null URL, returning false leaves the load to the WebView.
            if (url == null) {
                return false;
            }
            // A URL without a scheme, such as a relative "page.html", counts as in place too.
            // "tel:123" has the scheme "tel" and goes to the system.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                    || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                    || "javascript".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A new task is required when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /** Back key goes to the previous page while there is one. */
    static class HistoryBackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Other keys, a view that is not a WebView, or an empty history return false, so the
            // back key reaches the activity.
            if (keyCode != KeyEvent.KEYCODE_BACK || !(v instanceof WebView) || !((WebView) v).canGoBack()) {
                return false;
            }
            // Both key-down and key-up are consumed, but the page changes only on key-up, so one
            // press goes back exactly one page.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((WebView) v).goBack();
            }
            return true;
        }
    }
}
