/*
 * Registration form with phone, SMS code, username and password fields. A single TextWatcher dims
 * and disables the register button on every edit, then re-enables it once all four fields are
 * non-empty. The send-code button starts a countdown and posts the SMS request with code 4097.
 * Register validates the fields and posts code 4098. onNetSuccess switches on the code: an SMS
 * reply shows its message, and a successful register reply opens LoginActivity and closes this
 * screen.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSMSBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.VerifyCodeTimer;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

public class RegisteredAccountActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_code)
    EditText etUserCode;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;

    /**
     * Copies of the four fields, refreshed in afterTextChanged and validateInputs. The register
     * request reads these copies, not the views.
     */
    private String phone = "";
    private String code = "";
    private String userName = "";
    private String password = "";
    /**
     * A new timer is created on each send. onDestroy cancels the latest one.
     */
    VerifyCodeTimer smsCountdown;

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_registered_account);
        tvRegistered.setClickable(false);
        // 51 of 255 is about 20% opacity, so the button looks disabled until all fields are
        // filled.
        tvRegistered.getBackground().setAlpha(51); //  0~255

        etUserPhone.addTextChangedListener(this);
        etUserCode.addTextChangedListener(this);
        etUserName.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    /**
     * Every edit first disables the button. afterTextChanged then turns it back on only if all
     * four fields are filled, so clearing any field leaves it disabled.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        tvRegistered.setClickable(false);
        tvRegistered.getBackground().setAlpha(51); //  0~255
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        phone = etUserPhone.getText().toString();
        code = etUserCode.getText().toString();
        userName = etUserName.getText().toString();
        password = etPwd.getText().toString();
        // Only truly empty text counts as missing, so a field holding just spaces enables the
        // button.
        if (!phone.equals("") && !code.equals("") && !userName.equals("")  && !password.equals("") ) {
            tvRegistered.setClickable(true);
            tvRegistered.getBackground().setAlpha(255); //  0~255
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_registered})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                String sendCode = tvSendCode.getText().toString();
                // A code is requested only while the button shows the set_send_code text. Any
                // other label makes the tap do nothing. The phone number must also pass
                // StringUtil.isPhoneNumber.
                if (sendCode.equals(getString(R.string.set_send_code))) {
                    if (StringUtil.isPhoneNumber(etUserPhone.getText().toString())) {
                        sendVerificationCode();
                    } else {
                        ToastUtil.showToast(getString(R.string.error_phone));
                    }
                }
                break;
            case R.id.tv_registered:
                // validateInputs re-reads all four fields, so the values sent always match the
                // screen. Code 4098 marks the reply as a registration.
                if (validateInputs()) {
                    RequestManager.getInstance().post(4098, RequestFactory.createRegisterParams(interfacesBean.register, phone, code, userName, password), this);
                }
                break;
        }
    }

    void sendVerificationCode() {
        String canSendAgainText = getResources().getString(R.string.set_new_send_code);
        // The countdown starts before the request is posted, so it runs whether or not the SMS
        // request succeeds.
        smsCountdown = new VerifyCodeTimer(tvSendCode, canSendAgainText, 60, 1);
        smsCountdown
                .setOnTimerFinishListener(new RegisteredAccountCountdownListener(this));
        smsCountdown.start();

        RequestManager.getInstance().post(
                4097, RequestFactory.createMobileParams(
                        interfacesBean.register_sms, etUserPhone.getText().toString()), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed. Null means no code was ever requested.
        if (smsCountdown != null) {
            smsCountdown.cancel();
        }
    }

    /**
     * Refreshes the cached fields. It shows a toast and returns false when StringUtil.isAnyEmpty
     * reports an empty value among the four.
     */
    boolean validateInputs() {
        phone = etUserPhone.getText().toString();
        code = etUserCode.getText().toString();
        userName = etUserName.getText().toString();
        password = etPwd.getText().toString();
        if (StringUtil.isAnyEmpty(phone, code, userName, password)) {
            ToastUtil.showToast(getString(R.string.hint_content_no_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);

        // Code 4097 is the SMS reply. Any other code is treated as the register reply. A status
        // other than 1 shows nothing in either branch.
        if (response.type == 4097) {
            JSMSBean smsBean = GsonHolder.getGson().fromJson(response.body,JSMSBean.class);
            if(smsBean.status == 1){
                String sms_code = smsBean.sms;
                ToastUtil.showToast(smsBean.message);
            }
        } else {
            BaseBean baseBean = GsonHolder.getGson().fromJson(response.body, BaseBean.class);
            // On success the user is sent to LoginActivity, and this screen is closed so back does
            // not return to the form.
            if (baseBean.status == 1) {
                ToastUtil.showToast(baseBean.message);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Network failures for both requests end here and show the error's message.
        ToastUtil.showToast(error.message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered_account;
    }
}
