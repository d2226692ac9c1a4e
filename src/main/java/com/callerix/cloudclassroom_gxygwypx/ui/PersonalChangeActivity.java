/*
 * Edits one user contact field, chosen by the "key" extra as "email" or "mobile". setupByType
 * fills the title, hint and current value from the user object, and a text watcher shows the clear
 * icon only while the field has text. Confirm validates the format, posts the value with request
 * code 4099 for email or 4100 for mobile, and on success writes it into the user object, saves
 * that object as JSON under "userbean" and closes. Any other key skips setup and submission.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import org.xutils.http.RequestParams;

public class PersonalChangeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_change;
    }

    @BindView(R.id.et_info)
    EditText etInfo;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Read once in initViewData; setupByType, onViewClicked, submitChange and onNetSuccess all
     * branch on it.
     */
    private String type;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including the clear from the delete icon.
            updateDeleteVisibility();
        }
    };

    @Override
    public void initViewData() {
        type = getIntent().getStringExtra("key");
        tvRight.setText(R.string.btn_confirm);
        tvRight.setVisibility(View.VISIBLE);
        setupByType();

        etInfo.addTextChangedListener(textWatcher);
        // setupByType filled the field before the watcher was added, so this call is what shows
        // the icon for prefilled text.
        updateDeleteVisibility();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                etInfo.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                String content = etInfo.getText().toString();
                // Each format check applies only to its own type, and a failed check returns
                // before any request is sent.
                if (type.equals("email") && !StringUtil.isEmail(content)) {
                    ToastUtil.showToast(getString(R.string.hint_email_format));
                    return;
                }
                if (type.equals("mobile") && !StringUtil.isPhoneNumber(content)) {
                    ToastUtil.showToast(getString(R.string.phone_not));
                    return;
                }
                submitChange();
                break;
        }
    }


    void updateDeleteVisibility() {
        if (!TextUtils.isEmpty(etInfo.getText().toString())) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * hint and title are string resource ids; content is the literal text placed in the field.
     */
    void setupInput(int hint, int title, String content) {
        etInfo.setHint(getResources().getString(hint));
        tvTitleBar.setText(getResources().getString(title));
        etInfo.setText(content);
    }

    void setupByType() {
        switch (type) {
            case "email":
                setupInput(R.string.hint_email, R.string.set_email, MyApplication.getUserBean().email);
                tvTitleBar.setText(R.string.set_email);

                break;
            case "mobile":
                tvTitleBar.setText(R.string.set_user_phone);
                setupInput(R.string.hint_mobile, R.string.set_user_phone, MyApplication.getUserBean().mobile);
                // Set for mobile only, after the current number has been filled in.
                etInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    void submitChange() {
        RequestParams params;
        switch (type) {
            case "email":
                params = RequestFactory.createEmailParams(interfacesBean.user, etInfo.getText().toString());
                RequestManager.getInstance().post(4099, params, this);

                break;
            case "mobile":
                params = RequestFactory.createPhoneParams(interfacesBean.user, etInfo.getText().toString());
                RequestManager.getInstance().post(4100, params, this);
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
    }


    @Override
    public void onNetSuccess(NetResponse response) {
        // The response body is not read: any success stores the field's text as it is when the
        // response arrives.
        super.onNetSuccess(response);

        // Modifies the object returned by MyApplication.getUserBean directly, then persists the
        // whole object as JSON.
        UserBean user = MyApplication.getUserBean();
        switch (type) {
            case "email":
                user.email = etInfo.getText().toString();

                break;
            case "mobile":
                user.mobile = etInfo.getText().toString();
                break;
        }
        String result = GsonHolder.getGson().toJson(user);
        sharedPreUtil.putString("userbean", result);

        finish();
    }
}
