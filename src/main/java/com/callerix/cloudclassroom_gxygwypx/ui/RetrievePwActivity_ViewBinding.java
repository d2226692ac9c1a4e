/*
 * Binds the two password fields and the confirm button into a RetrievePwActivity, and sends
 * confirm and back taps to their own listener objects. The constructor keeps both clickable views
 * so that unbind can detach their listeners after clearing the activity's fields. unbind runs
 * once; a second call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class RetrievePwActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RetrievePwActivity target;

    private View viewConfirm;
    private View viewBack;

    @UiThread
    public RetrievePwActivity_ViewBinding(RetrievePwActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etNewPWD = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPWD'", EditText.class);
        target.etConfirmPWD = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPWD'", EditText.class);
        // The confirm view is both cast into the activity's tvConfirm field and kept here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new RetrievePwClickListener(this, target));
        // The back view gets no activity field; the back listener is its only binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new RetrievePwSecondClickListener(this, target));
    }

    @Override
    public void unbind() {
        RetrievePwActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPWD = null;
        target.etConfirmPWD = null;
        target.tvConfirm = null;

        // Listeners are removed through the kept views because target's fields are already null.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
