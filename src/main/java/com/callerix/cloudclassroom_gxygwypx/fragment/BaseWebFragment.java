/*
 * Fragment that shows a web page. When its view is created it hides the hint panel, builds a
 * WebViewHelper around the bound WebView with argument 1, and hides the back icon.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

public class BaseWebFragment extends BaseFragment {


    @BindView(R.id.webView)
    WebView webView;

    private WebViewHelper webHelper;

    @Override
    public void initViewData() {

        hideHint();
        webHelper = new WebViewHelper(this, webView, 1);
        webHelper.build();
        // The layout must contain the back icon, since it is dereferenced here without a check.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
