/*
 * Shows an online exam page in a WebView, with the no-network hint as a fallback. Setup configures
 * a WebViewHelper and the title bar, then loads the page only when the network is available. The
 * same check-then-load path runs again from loadData. Releasing bindings recycles the helper after
 * the base release.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

/**
 * 在线考试
 */
public class ExamCenterFragment extends BaseWebFragment {
    @BindView(R.id.webView)
    WebView webView;
    private WebViewHelper webViewHelper;

    /**
     * The URL is the evaluation base plus the logged-in user's id as a query, for example
     * "<evaluation>?user_id=42" for user 42; the WebViewClient set here receives this fragment.
     */
    void loadEvaluationPage() {
        webView.loadUrl(ApiUrls.evaluation + "?user_id=" + MyApplication.getLoginUserId());
        webView.setWebViewClient(new ExamCenterWebViewClient(this));
    }

    @Override
    public void initViewData() {
        hideHint();
        // The helper is built and configured before any URL is loaded into the WebView.
        webViewHelper = new WebViewHelper(this, webView, 1);
        webViewHelper.build();
        tvTitleBar.setText(R.string.tab_test_center);
        // The back arrow is made invisible rather than gone, so it still takes up its space in the
        // title bar.
        ivBack.setVisibility(View.INVISIBLE);
        if (RequestManager.isNetworkAvailable()) {
            loadEvaluationPage();
        } else {
            showNoNet();
        }
    }

    @Override
    public void loadData() {
        hideHint();
        if (RequestManager.isNetworkAvailable()) {
            loadEvaluationPage();
        } else {
            showNoNet();
        }
    }

    @Override
    public void releaseBindings() {
        super.releaseBindings();
        // The helper is recycled after the base release and then dropped.
        webViewHelper.recycler();
        webViewHelper = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
