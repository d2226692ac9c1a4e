/*
 * Sets a new password after the SMS step. The mobile number and code arrive as Intent extras, the
 * user types the new password twice, and the confirm button posts them. A TextWatcher on both
 * fields keeps the confirm button disabled and dimmed until both fields are non-empty.
 * validateInput repeats the empty check and requires the two entries to match. On success the
 * activity returns RESULT_OK, opens LoginActivity and finishes; on error it shows the server's
 * message.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

/**
 * @desc 取回密码Activity
 */
public class RetrievePwActivity extends BaseActivity implements TextWatcher {

  @BindView(R.id.et_new_pwd) EditText etNewPWD;
  @BindView(R.id.et_confirm_pwd) EditText etConfirmPWD;
  @BindView(R.id.tv_confirm) TextView tvConfirm;

  private String newPassword = "", confirmPassword = "";
  /**
   * Both are read from the Intent in initViewData and sent unchanged with the new password.
   */
  private String mobile, smsCode;

  @Override public void initViewData() {

    tvTitleBar.setText(R.string.login_retrieve_password);

    tvConfirm.setClickable(false);
    // An alpha of 51 out of 255 draws the background at 20% opacity; 255 restores full opacity.
    tvConfirm.getBackground().setAlpha(51);
    etNewPWD.addTextChangedListener(this);
    etConfirmPWD.addTextChangedListener(this);

    mobile = getIntent().getStringExtra("mobile");
    smsCode = getIntent().getStringExtra("sms");
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Runs before every edit, so each keystroke first disables the button and afterTextChanged
    // then decides whether to enable it again.
    tvConfirm.setClickable(false);
    tvConfirm.getBackground().setAlpha(51);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {
    newPassword = etNewPWD.getText().toString();
    confirmPassword = etConfirmPWD.getText().toString();
    // Example: "abc" in the new field with an empty confirm field leaves the button disabled. Once
    // the confirm field gets any character the button is enabled, even if the two entries differ.
    if (!newPassword.equals("") && !confirmPassword.equals("")) {
      tvConfirm.setClickable(true);
      tvConfirm.getBackground().setAlpha(255);
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_confirm}) public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_confirm:
        if (validateInput()) {//输入验证
          // 4097 tags the post. The password_getback endpoint receives the mobile number, the SMS
          // code and the new password.
          RequestManager.getInstance().post(4097,
              RequestFactory.createSmsPasswordParams(interfacesBean.password_getback, mobile, smsCode, newPassword), this);
        }
        break;
    }
  }

  boolean validateInput() {
    // Reads the fields again instead of relying on the values stored by afterTextChanged.
    newPassword = etNewPWD.getText().toString();
    confirmPassword = etConfirmPWD.getText().toString();
    if (StringUtil.isAnyEmpty(new String[]{newPassword, confirmPassword})) {
      ToastUtil.showToast(getString(R.string.hint_content_no_empty));
      return false;
    }
    // Requires an exact, case-sensitive match: "abc" against "abc " fails.
    if (!newPassword.equals(confirmPassword)) {
      ToastUtil.showToast(getString(R.string.hint_new_old_pw_atypism));
      return false;
    }
    return true;
  }

  @Override public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    // RetrievePwCodeActivity started this screen with request code 0, and it finishes itself when
    // it receives this RESULT_OK.
    setResult(Activity.RESULT_OK);
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }

  @Override public void onNetError(ResultError error) {
    super.onNetError(error);
    ToastUtil.showToast(error.message);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_retrieve_pw;
  }
}
