/*
 * Binds ModifyPwActivity's three password fields and confirm button through ButterKnife's lookup
 * helpers, and gives the confirm and back views click listener objects holding the activity.
 * unbind reverses this, nulling the activity's fields and detaching both listeners before handing
 * off to the parent binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ModifyPwActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyPwActivity target;

    /**
     * Kept so unbind can detach the listener even after the activity's tvConfirm field has been
     * nulled.
     */
    private View tvConfirmView;
    private View ivBackView;

    @UiThread
    public ModifyPwActivity_ViewBinding(ModifyPwActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etNewPWD = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPWD'", EditText.class);
        target.etConfirmPWD = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPWD'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClikc'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = view;
        view.setOnClickListener(new ModifyPwViewClick(this, target));

        this.ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClikc'");
        this.ivBackView.setOnClickListener(new ModifyPwSecondViewClick(this, target));
    }

    @Override
    public void unbind() {
        ModifyPwActivity target = this.target;
        // Nulling target first makes a second unbind throw here instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etNewPWD = null;
        target.etConfirmPWD = null;
        target.tvConfirm = null;

        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        super.unbind();
    }
}
