/*
 * Connects RegisterWebActivity's WebView to the activity's own UI: page load progress shows or
 * dismisses a waiting dialog, JavaScript alert and confirm calls appear as native dialogs titled
 * with the app name, and file-upload requests store the WebView's callback on the activity before
 * opening its image chooser. The confirm dialog's outcome reaches the page through three listener
 * objects that share the same JsResult. The activity must expose webView, both upload callback
 * fields and the dialog helpers.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.LoadingCustom;

class RegisterWebChromeClient extends WebChromeClient {
    final RegisterWebActivity activity;

    RegisterWebChromeClient(RegisterWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress can still arrive after the activity starts finishing; showing a dialog then
        // would target a closing window, so the callback returns early.
        if (activity == null || activity.isFinishing()) return;
        LoadingCustom dialog = activity.getLoadingCustom();
        // Example: progress 10 with a dialog present but not loading shows it and posts the 7000
        // ms task; progress 10 again while loading does nothing; progress 21 dismisses it. A null
        // dialog means nothing is shown.
        if (newProgress <= 20) {
            if (dialog != null && !dialog.isLoading()) {
                activity.showWaitingDialog();

                activity.webView.postDelayed(new ProgressTimeoutTask(this), 7000);
            }
        } else {
            activity.dismWaitingDialog();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm, null);

        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed right after the dialog is shown, so the page's alert() returns
        // without waiting for the button, whose null listener just closes the dialog.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm,
                        new JsConfirmClickListener(this, result))
                .setNeutralButton(R.string.btn_cancel,
                        new JsCancelClickListener(this, result));

        // Confirm and cancel buttons plus dismissal each settle the same JsResult, so the page
        // always receives exactly one answer for the confirm() call.
        builder.setOnCancelListener(new JsCancelListener(this, result));
        builder.create().show();
        builder.setCancelable(false);
        return true;
    }

    /**
     * All three openFileChooser overloads store the single-file callback in uploadCallback and
     * open the activity's image chooser; accept type and capture arguments are ignored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.uploadCallback = uploadMsg;
        activity.openImageChooser();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        activity.uploadCallback = uploadMsg;
        activity.openImageChooser();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        activity.uploadCallback = uploadMsg;
        activity.openImageChooser();
    }

    /**
     * Returning true tells WebView the app owns filePathCallback, so the activity must later
     * invoke uploadCallbackMulti, with null to cancel, or further file requests will not work.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.uploadCallbackMulti = filePathCallback;
        activity.openImageChooser();
        return true;
    }
}
