/*
 * Takes scanned text, either passed in through scan_result or typed and submitted, and acts on it
 * according to mode. Mode 0 asks for confirmation in a dialog; any other mode posts a sign-in to
 * the box's tool_url with the class and tool ids. start and startScanner build the launching
 * intent, initViewData reads it back, and onScanResult is the single entry point for both the
 * extra and the submit button. Network replies go through showAnswer, which updates the message
 * line and shows a toast. Success also closes the screen, while failure leaves it open for another
 * try.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

import org.xutils.http.RequestParams;

/**
 * 扫码。mode 0：扫电脑网页上的二维码登录（确认后请求 login_checkCodeLogin）；
 * mode 1：班级签到（请求签到工具的 tool_url，参数 class_id、tool_id、qrcode）。
 * 本机没有摄像头解码：扫描结果由 extra "scan_result" 带入，或填在输入框里点确定，都交给 onScanResult()。
 */
public class ScannerActivity extends BaseActivity {

    public static final String EXTRA_SCAN_RESULT = "scan_result";

    /**
     * The two codes let onNetSuccess pick the default success text when the server sends no
     * message.
     */
    static final int REQUEST_CODE_LOGIN = 36865;
    static final int REQUEST_CODE_SIGN = 36866;

    EditText etScanResult;
    TextView tvScanTip;
    TextView tvScanMessage;

    int mode;
    ClazzBean clazzBean;
    JBoxBean.BoxBean boxBean;

    public static void start(Context context, String title, int mode) {
        startScanner(context, title, mode, null, null);
    }

    public static void startScanner(Context context, String title, int mode, ClazzBean clazz, JBoxBean.BoxBean box) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mode", mode);
        if (clazz != null) {
            intent.putExtra("clazz", clazz);
        }
        if (box != null) {
            intent.putExtra("box", box);
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initViewData() {
        mode = getIntent().getIntExtra("mode", 0);
        // Both are null when the screen is started through start(), and then signIn reports
        // sign-in as unavailable.
        clazzBean = (ClazzBean) getIntent().getSerializableExtra("clazz");
        boxBean = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        tvScanTip.setText(mode == 0 ? R.string.scanner_tip_login : R.string.scanner_tip_sign);

        String scanned = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        // A result passed in is shown in the input field and processed right away, without waiting
        // for a submit tap.
        if (!TextUtils.isEmpty(scanned)) {
            etScanResult.setText(scanned);
            onScanResult(scanned);
        }
    }

    public void onViewClicked() {
        finish();
    }

    public void onSubmitClicked() {
        // Whitespace is trimmed, so a blank entry fails the empty check in onScanResult.
        onScanResult(etScanResult.getText().toString().trim());
    }

    /**
     * 处理扫到的内容
     */
    public void onScanResult(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getString(R.string.scanner_empty));
            return;
        }
        // Clears the previous answer before a new attempt.
        tvScanMessage.setText("");
        // Only mode 0 means login; every other value goes to sign-in.
        if (mode == 0) {
            confirmLogin(text);
        } else {
            signIn(text);
        }
    }

    void confirmLogin(String checkCode) {
        CommonDialog dialog = new EditDialogBuilder(this).setTitle(R.string.scanner_login)
                .setMessage(R.string.scanner_login_confirm)
                .setConfirmButton(R.string.btn_confirm, new ScannerLoginConfirmListener(this, checkCode))
                .setCancelButton(R.string.btn_cancel, new ScannerDismissListener(this))
                .create();
        dialog.show();
    }

    void signIn(String qrcode) {
        // Sign-in needs the class, the box and the box's tool_url. If any of them is missing, the
        // unavailable message is shown and no request is sent.
        if (clazzBean == null || boxBean == null || TextUtils.isEmpty(boxBean.tool_url)) {
            showAnswer(getString(R.string.scanner_sign_unavailable));
            return;
        }
        RequestParams params = RequestFactory.createQrcodeAltParams(boxBean.tool_url, qrcode);
        params.addParameter("class_id", clazzBean.id);
        params.addParameter("tool_id", boxBean.id);
        RequestManager.getInstance().post(REQUEST_CODE_SIGN, params, this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        String message = null;
        // The message is read only when resultData is JSON. If it is not JSON, or the message is
        // empty, a fixed text is used instead.
        if (StringUtil.isJson(response.resultData)) {
            message = GsonHolder.getGson().fromJson(response.resultData, BaseBean.class).message;
        }
        if (TextUtils.isEmpty(message)) {
            // REQUEST_CODE_LOGIN selects the login success text; any other code gets the sign-in
            // success text.
            message = getString(response.requestCode == REQUEST_CODE_LOGIN
                    ? R.string.scanner_login_success : R.string.scanner_sign_success);
        }
        showAnswer(message);
        finish();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showAnswer(error.resultMessage);
    }

    void showAnswer(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // tvScanMessage is null once the views are unbound, and then only the toast is shown.
        if (tvScanMessage != null) {
            tvScanMessage.setText(message);
        }
        ToastUtil.showToast(message);
    }
}
