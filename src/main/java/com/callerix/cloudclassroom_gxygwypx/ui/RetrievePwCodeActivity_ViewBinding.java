/*
 * Binds the phone and code fields, the next button and the send-code label into a
 * RetrievePwCodeActivity, and gives each of the three clickable views its own listener object. It
 * keeps those views so that unbind can remove the listeners after clearing the activity's fields.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class RetrievePwCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RetrievePwCodeActivity target;

    private View viewNext;
    private View viewSendCode;
    private View viewBack;

    @UiThread
    public RetrievePwCodeActivity_ViewBinding(RetrievePwCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'etPhoneCode'", EditText.class);
        // The next and send-code views are each cast into an activity field and kept here, since
        // they need both a field and a listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new RetrievePwCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new RetrievePwCodeSecondClickListener(this, target));
        // The back view is bound for its click only, so it has no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new RetrievePwCodeThirdClickListener(this, target));
    }

    @Override
    public void unbind() {
        RetrievePwCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserPhone = null;
        target.etPhoneCode = null;
        target.tvNext = null;
        target.tvSendCode = null;

        // Listeners are detached through the kept views, because the activity fields were set to
        // null just above. The superclass unbinds last.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
