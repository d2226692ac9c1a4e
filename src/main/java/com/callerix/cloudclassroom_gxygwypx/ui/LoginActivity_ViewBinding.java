package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View viewPrivacyPolicy;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding goes first, so its views exist before these are bound.
    super(target, source);

    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'ivLogo'", ImageView.class);
    target.tvCopyrightInformation = Utils.findRequiredViewAsType(source, R.id.tv_copyright_information, "field 'tvCopyrightInformation'", TextView.class);
    target.login_registered_account = Utils.findRequiredViewAsType(source, R.id.login_registered_account, "field 'login_registered_account'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    // The message names onViewClicked so a missing tv_yszc view is reported against that handler.
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before cleanup makes a second call throw.
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.ivLogo = null;
    target.tvCopyrightInformation = null;
    target.login_registered_account = null;
    target.tvForgetPassword = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;

    // The base binding is released only after this class's own bindings are cleared.
    super.unbind();
  }
}
