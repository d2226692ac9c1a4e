/*
 * Binds the registration screen's views into a RegisteredAccountActivity and wires its click
 * handlers, then undoes both in unbind. The constructor runs the superclass binding first and then
 * looks up each required view in source. It casts the views the activity keeps as fields, and it
 * keeps the three clickable views so their listeners can be removed later. unbind may run once per
 * instance: a second call finds target null and throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class RegisteredAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; setting it to null is what marks the bindings as cleared.
     */
    private RegisteredAccountActivity target;

    private View viewSendCode;
    private View viewRegistered;
    private View viewBack;

    @UiThread
    public RegisteredAccountActivity_ViewBinding(RegisteredAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each clickable view. The send-code and register views are also cast into
        // activity fields, while the back view is kept only for its listener.
        View view;
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etUserCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'etUserCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new RegisteredAccountClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClick'");
        target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
        viewRegistered = view;
        view.setOnClickListener(new RegisteredAccountRegisterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new RegisteredAccountBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        RegisteredAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserPhone = null;
        target.etUserCode = null;
        target.etPwd = null;
        target.etUserName = null;
        target.tvSendCode = null;
        target.tvRegistered = null;

        // Listeners are removed through the views kept here, because the activity fields were
        // already set to null just above.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewRegistered.setOnClickListener(null);
        viewRegistered = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // The superclass unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
