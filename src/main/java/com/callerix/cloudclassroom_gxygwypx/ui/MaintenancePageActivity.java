/*
 * Shows a full-screen WebView that loads interfacesBean.under_construction_url. Back simply
 * finishes the activity, and the WebView helper is recycled when callDestroy runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.webkit.WebView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

public class MaintenancePageActivity extends BaseActivity{

    @BindView(R.id.webView)
    WebView webView;

    private WebViewHelper webViewHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_page;
    }

    @Override
    public void initViewData() {
        webViewHelper = new WebViewHelper(this, webView);
        // The helper is built before loadUrl so that the page loads with its settings already
        // applied.
        webViewHelper.build();

        webView.loadUrl(interfacesBean.under_construction_url);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void callDestroy() {
        super.callDestroy();
        // The helper is dropped after recycling, so it must not be used once callDestroy has run.
        webViewHelper.recycler();
        webViewHelper = null;
    }

}
