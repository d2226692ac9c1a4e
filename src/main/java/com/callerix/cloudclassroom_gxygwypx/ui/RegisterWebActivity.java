/*
 * Hosts a WebView that loads the "url" extra under the "title" extra. Setup is delegated to
 * WebViewHelper, and a chrome client, download listener and a JavaScript object named
 * "android_callback" are attached. openImageChooser starts an image pick with request code 10000.
 * onActivityResult hands the picked URIs to whichever upload callback is pending and then clears
 * it, so each callback is answered once. Back, the back icon and tv_right all close the screen,
 * and callDestroy releases the helper.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

import java.util.List;

public class RegisterWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Single-URI and URI-array file chooser callbacks. Each is set to null after it receives a
     * value, so that it is answered only once.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackMulti;
    private WebViewHelper webViewHelper;

    List<String> selectedImages;
    /**
     * Item index preselected when the action sheet is shown from iv_right.
     */
    private int popupMode = 0;

    private ListPopup actionSheet;

    @SuppressLint({"JavascriptInterface, SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public void initViewData() {
        webViewHelper = new WebViewHelper(this, webView);
        webViewHelper.build();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tvTitleBar.setText(title);

        webView.setWebChromeClient(new RegisterWebChromeClient(this));

        webView.setDownloadListener(new RegisterWebDownloadListener(this));
        // The JavaScript object is exposed to page scripts under the name "android_callback".
        webView.addJavascriptInterface(new RegisterWebJsBridge(this), "android_callback");
        // A null or empty URL leaves the WebView blank.
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initRetrievingData() {
        // nothing to do
    }

    @OnClick({R.id.iv_back, R.id.iv_right,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The sheet opens only when it exists and at least one image is selected, with
                // popupMode preselected. Otherwise the tap does nothing.
                if (actionSheet != null && selectedImages != null && selectedImages.size() > 0) {
                    actionSheet.selectItem(popupMode);
                    actionSheet.show();
                }
                break;
            case R.id.tv_right:
                finish();
                break;
        }
    }

    /**
     * The activity closes instead of stepping back through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void callDestroy() {
        super.callDestroy();

        // The helper is nulled after recycling, so nothing can reach the released WebView through
        // it.
        webViewHelper.recycler();
        webViewHelper = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * The request code 10000 is matched in onActivityResult and handleFileChooserResult.
     */
    final void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            // With no pending callback there is nobody to answer, so the result is dropped.
            if (null == uploadCallback && null == uploadCallbackMulti) {
                return;
            }

            // Null on cancel or when no intent comes back. Passing null tells the page that no
            // file was chosen.
            Uri result = (intent != null && resultCode == RESULT_OK) ? intent.getData() : null;

            // When both callbacks are set, the array callback takes precedence and the single
            // callback is left pending.
            if (uploadCallbackMulti != null) {
                handleFileChooserResult(requestCode, resultCode, intent);

            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Collects URIs from ClipData for multi-select. A non-null data string then replaces them
        // with that one URI, so three clip items plus a data string yield a single URI. A
        // cancelled pick delivers null.
        if (requestCode == 10000 && null != uploadCallbackMulti) {

            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }

            uploadCallbackMulti.onReceiveValue(results);
            uploadCallbackMulti = null;
        }
    }

    /**
     * Opens the URL in an external app that can browse it. startActivity throws
     * ActivityNotFoundException if no app handles it.
     */
    final void openInBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
