/*
 * Lets the user change their password. Three edit fields feed a confirm button that stays dimmed
 * and unclickable until each field holds text. Tapping confirm rechecks the input, clears the
 * stored client id and posts the old and new passwords. The response shows the server message,
 * saves the new password when status is 1, and closes the screen. The activity itself is the text
 * watcher for all three fields and the network callback for the request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import org.xutils.http.RequestParams;

public class ModifyPwActivity extends BaseActivity implements TextWatcher {


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pw;
    }

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPWD;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPWD;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Refreshed from the fields by both afterTextChanged and validateInput. onNetSuccess stores
     * newPassword, so it holds whatever the new-password field contained at the last of those
     * calls.
     */
    private String newPassword = "";
    private String confirmPassword = "";
    private String oldPassword = "";

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_modify_password);
        tvConfirm.setClickable(false);
        // Alpha 51 of 255 is about 20% opacity, the dimmed look that goes with the button being
        // unclickable.
        tvConfirm.getBackground().setAlpha(51);

        etPwd.addTextChangedListener(this);
        etNewPWD.addTextChangedListener(this);
        etConfirmPWD.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every edit first disables the button. afterTextChanged then re-enables it only when all
        // three fields are non-empty, so clearing any field leaves it disabled.
        tvConfirm.setClickable(false);
        tvConfirm.getBackground().setAlpha(51);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        oldPassword = etPwd.getText().toString();
        newPassword = etNewPWD.getText().toString();
        confirmPassword = etConfirmPWD.getText().toString();

        // Example: old "a", new "b", confirm "" keeps the button dimmed; typing into confirm makes
        // all three non-empty and restores full opacity.
        if (!oldPassword.equals("") && !newPassword.equals("") && !confirmPassword.equals("")) {
            tvConfirm.setClickable(true);
            tvConfirm.getBackground().setAlpha(255);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClikc(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The button state only checks for empty text, so the match between new and
                // confirmation is enforced here.
                if (!validateInput()) {
                    return;
                }
                //清空登录信息
                sharedPreUtil.saveString("client_id", "");

                // Reads the fields directly rather than the cached strings, though validateInput
                // has just refreshed both from the same fields.
                RequestParams params = RequestFactory.createPasswordChangeParams(interfacesBean.password_change, etPwd.getText().toString(), etNewPWD.getText().toString());
                RequestManager.getInstance().post(4097, params, this);
                break;
        }

    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        BaseBean resultBean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);


        // Any status other than 1 skips the save but still shows the message and closes the
        // screen.
        if (resultBean.status == 1) {
            sharedPreUtil.putString("user_password", newPassword);
        }
        ToastUtil.showToast(resultBean.message);
        finish();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
    }

    boolean validateInput() {
        oldPassword = etPwd.getText().toString();
        newPassword = etNewPWD.getText().toString();
        confirmPassword = etConfirmPWD.getText().toString();
        // Checked first, so an empty field is reported even when the other two also differ.
        if (StringUtil.isAnyEmpty(new String[]{oldPassword, newPassword, confirmPassword})) {
            ToastUtil.showToast(getString(R.string.hint_content_no_empty));
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showToast(getString(R.string.hint_new_old_pw_atypism));
            return false;
        }
        return true;
    }
}
