/*
 * Handles sign-in. initViewData fetches the interface configuration in advance as request 4097,
 * and onStart refills the username and password from SecurityPrefs and shows or hides views by
 * flavor. toLogin shows a loading dialog and calls login. login checks the input and posts 4098 to
 * the configured login address; if that address is still missing, it fetches the configuration as
 * 4099 and calls login again when it arrives. A 4098 response with status 1 stores the login bean
 * and the credentials. If user_status is also 1, it stores the token, flags and serialized user,
 * then opens the interest or main screen and finishes.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JLoginBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.ServerHost;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import org.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_logo)
    ImageView ivLogo;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.tv_copyright_information)
    TextView tvCopyrightInformation;

    @BindView(R.id.login_registered_account)
    TextView login_registered_account;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Set by checkInput and reused when a 4098 success arrives, so the saved values are those from
     * the latest attempt.
     */
    String username, password;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewData() {
        // 4097: fetch the interface configuration
        RequestManager.getInstance().get(4097,
                RequestFactory.createUriOnlyParams(ServerHost.url("https://www.learning-portal.example/mobile/interface.json")), this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tvCopyrightInformation.setVisibility(AppFlavorUtil.getFlavor().equals("dyykt_phone") ? View.VISIBLE : View.GONE);
        // onStart runs each time the screen becomes visible, so both fields are refilled from
        // stored values and anything typed before leaving is overwritten.
        sharedPreUtil = SecurityPrefs.getInstance();
        etUsername.setText(sharedPreUtil.getString("user_username", ""));
        etPassword.setText(sharedPreUtil.getString("user_password", ""));
        // The "ccr_wjb" flavor shows the register link and uses a wider account hint.
        login_registered_account.setVisibility(AppFlavorUtil.getFlavor().equals("ccr_wjb") ? View.VISIBLE : View.GONE);
        if (AppFlavorUtil.getFlavor().equals("ccr_wjb")) {
            etUsername.setHint("账号/邮箱/手机号");
        }


    }

    public void toLogin(View view) {
        // login dismisses this dialog itself when input is rejected; on success the 4098 handler
        // dismisses it.
        getLoadingCustom().show(getString(R.string.hint_login_in));
        login();
    }

    public void toForgetPassword(View view) {
        // Request code 0 is shared with registration; onActivityResult closes login when either
        // screen returns RESULT_OK.
        startActivityForResult(new Intent(this, RetrievePwCodeActivity.class), 0);
    }

    public void toRegisteredAccount(View view) {
        // The "ccr_wjb" flavor registers through a web page at register_input, opened with type 2
        // and without waiting for a result.
        if (AppFlavorUtil.getFlavor().equals("ccr_wjb")) {
            Intent intent = new Intent(this, RegisterWebActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("url", StringUtil.getInterfacesBean().register_input);
            intent.putExtra("title", "注册账号");
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(this, RegisteredAccountActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK closes this screen; a cancelled retrieve or register
        // flow leaves it open.
        if (requestCode == 0 && resultCode == RESULT_OK)
            finish();
    }

    void login() {
        if (!checkInput()) {
            dismWaitingDialog();
            return;
        }
        // A null login address means the configuration isn't available yet, so the 4099 path
        // fetches it first and then calls login again.
        if (StringUtil.getInterfacesBean().login != null) {
            // Empty on first use; after a successful sign-in it holds the token saved in the 4098
            // handler.
            String clientId = sharedPreUtil.getString("client_id", "");
            RequestParams requestParams = RequestFactory.createLoginParams(StringUtil.getInterfacesBean().login, username, password, clientId);
            // 4098: login request
            RequestManager.getInstance().post(4098, requestParams, this);
        } else {
            // 4099: fetch the interface configuration, then log in
            RequestManager.getInstance().get(4099,
                    RequestFactory.createUriOnlyParams(ServerHost.url("https://www.learning-portal.example/mobile/interface.json")), this);
        }
    }

    boolean checkInput() {
        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        // Both fields are required, and the caller dismisses the dialog when this returns false.
        if (StringUtil.isAnyEmpty(new String[]{username, password})) {
            ToastUtil.showToast(getString(R.string.hint_login_no_empty));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4098:
                dismWaitingDialog();

                AppLogger.log(response.content);
                JLoginBean jLoginBean = GsonHolder.getGson().fromJson(response.content, JLoginBean.class);
                // Only status 1 continues; otherwise the server's message is shown.
                if (jLoginBean.status == 1) {
                    MyApplication.setLoginBean(jLoginBean);
                    // The credentials are saved once status is 1, even if user_status then blocks
                    // entry.
                    sharedPreUtil.saveString("user_username", username);
                    sharedPreUtil.saveString("user_password", password);
                    if (jLoginBean.user.user_status == 1) {
                        sharedPreUtil.saveString("client_id", jLoginBean.user.token);
                        sharedPreUtil.saveInt("isREdition", jLoginBean.user.is_standard_version);
                        sharedPreUtil.saveString("course_property", jLoginBean.user.course_property);

                        //保存用户的信息数据
                        UserBean userBean = jLoginBean.user;
                        // The user is stored as JSON under "userbean" with the same shared Gson
                        // instance.
                        String userBeanjson = GsonHolder.getGson().toJson(userBean);
                        sharedPreUtil.saveString("userbean", userBeanjson);

                        // interest 0 sends the user to LearnInterestActivity first. finish()
                        // follows immediately, so login leaves the back stack either way.
                        if (jLoginBean.user.interest == 0) {
                            startActivityForResult(new Intent(LoginActivity.this, LearnInterestActivity.class), 0);
                        } else {
                            startActivityForResult(new Intent(this, MainActivity.class), 0);
                        }
                        finish();
                    } else {
                        ToastUtil.showToast(jLoginBean.user.message);
                    }
                } else {
                    ToastUtil.showToast(jLoginBean.message);
                }
                break;
            case 4097:
            case 4099:
                // An empty body does not overwrite the stored configuration.
                if (!TextUtils.isEmpty(response.content))
                    sharedPreUtil.saveString("interfaceJson", response.content);
                // Only 4099 continues into login; 4097 is just the early fetch from initViewData.
                if (response.requestCode == 4099)
                    login();
                break;

        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // A failed 4099 shows a fixed prompt, and every other failure shows the server message.
        if (error.requestCode == 4099)
            ToastUtil.showToast(getString(R.string.prompt_login));
        else ToastUtil.showToast(error.message);
    }

    @OnClick(R.id.tv_yszc)
    public void onViewClicked() {
        // Opens the privacy policy page in BaseWebActivity with a fixed address and title.
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("url", ServerHost.url("https://cdn.learning-portal.example/webtc/URL.html"));
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
}
