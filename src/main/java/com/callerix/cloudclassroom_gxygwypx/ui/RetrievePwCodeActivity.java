/*
 * First step of password recovery. The user enters a phone number, or an email address in the
 * ccr_wjb flavor, requests a code, then types the code and moves on to RetrievePwActivity. As in
 * RetrievePwActivity, a TextWatcher keeps the next button disabled until both fields are
 * non-empty. requestSmsCode starts a VerifyCodeTimer on the send-code label and posts the code
 * request, and onDestroy cancels that timer. When the next screen returns RESULT_OK, this activity
 * passes RESULT_OK on to its caller and finishes.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JSMSBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.VerifyCodeTimer;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

public class RetrievePwCodeActivity extends BaseActivity implements TextWatcher {

  @BindView(R.id.et_user_phone) EditText etUserPhone;
  @BindView(R.id.et_user_code) EditText etPhoneCode;
  @BindView(R.id.tv_next) TextView tvNext;
  @BindView(R.id.tv_send_code) TextView tvSendCode;

  /**
   * phone and code hold the field contents as of the last edit, and the next button passes them on
   * as extras.
   */
  private String username = "", phone = "", code = "";

  @Override public void initViewData() {

    tvTitleBar.setText(R.string.login_retrieve_password);

    tvNext.setClickable(false);
    tvNext.getBackground().setAlpha(51);
    etUserPhone.addTextChangedListener(this);
    etPhoneCode.addTextChangedListener(this);
    // For the ccr_wjb flavor, the phone field becomes a plain-text field with an email hint.
    if(AppFlavorUtil.getFlavor().equals("ccr_wjb")){
      etUserPhone.setHint("邮箱");
      etUserPhone.setInputType(InputType.TYPE_CLASS_TEXT);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    tvNext.setClickable(false);
    tvNext.getBackground().setAlpha(51);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {
    phone = etUserPhone.getText().toString();
    code = etPhoneCode.getText().toString();
    // Both fields must be non-empty. The code is not checked here; it travels to
    // RetrievePwActivity and is sent with the new password.
    if (!phone.equals("") && !code.equals("")) {
      tvNext.setClickable(true);
      tvNext.getBackground().setAlpha(255);
    }
  }

  @OnClick({ R.id.iv_back, R.id.tv_next, R.id.tv_send_code }) public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_next:
        Intent intent = new Intent(this, RetrievePwActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("sms", code);
        // Request code 0 is matched in onActivityResult.
        startActivityForResult(intent, 0);
        break;
      case R.id.tv_send_code:
        // The request goes ahead only while the label reads the set_send_code string. Any other
        // label text makes the click do nothing.
        if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
          if(AppFlavorUtil.getFlavor().equals("ccr_wjb")){
            // In the ccr_wjb flavor any non-blank entry is accepted; no email format check is made
            // before the request.
            if(!StringUtil.isBlank(etUserPhone.getText().toString())){
              requestSmsCode();
            }else{
              ToastUtil.showToast(getString(R.string.hint_email_format));
            }
          }else{
            // Other flavors require StringUtil.isPhoneNumber to accept the entry, otherwise the
            // error_phone toast is shown.
            if (StringUtil.isPhoneNumber(etUserPhone.getText().toString())) {
              requestSmsCode();
            } else {
              ToastUtil.showToast(getString(R.string.error_phone));
            }
          }

        }
        break;
    }
  }

  /**
   * Kept in a field so that onDestroy can cancel the countdown.
   */
  VerifyCodeTimer countDownTimer;

  void requestSmsCode() {
    // Each request builds a new timer on the send-code label, with the set_new_send_code string
    // passed in.
    countDownTimer = new VerifyCodeTimer(tvSendCode, getResources().getString(R.string.set_new_send_code), 60, 1);
    countDownTimer.setOnTimerFinishListener(new RetrievePwCodeSendTextCallback(this));
    // The timer starts before the request is posted, so it runs whether or not the request
    // succeeds.
    countDownTimer.start();
    // 4097 tags the post, which is the only code checked in onNetSuccess. The get_sms endpoint
    // receives the raw text of the phone field.
    RequestManager.getInstance().post(4097,
        RequestFactory.createMobileParams(interfacesBean.get_sms, etUserPhone.getText().toString()), this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The timer exists only if a code was requested, hence the null check.
    if (null != countDownTimer) {
      countDownTimer.cancel();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the result of the RetrievePwActivity launch, request code 0, with RESULT_OK closes this
    // screen. Other results leave it open.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    if (response.requestCode == 4097) {
      JSMSBean jsmsBean = GsonHolder.getGson().fromJson(response.result, JSMSBean.class);
      // Only status 1 shows the server's message; any other status shows nothing.
      if (jsmsBean.status == 1) {
        String sms = jsmsBean.sms;
        ToastUtil.showToast(jsmsBean.message);
      }
    }
  }

  @Override public void onNetError(ResultError error) {
    super.onNetError(error);
    ToastUtil.showToast(error.message);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_retrieve_pw_code;
  }
}
