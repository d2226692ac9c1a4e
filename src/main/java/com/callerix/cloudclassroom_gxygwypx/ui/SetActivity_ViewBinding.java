/*
 * Connects SetActivity to its layout. Three display views are written into the activity's fields,
 * and six rows each get their own click listener, built with this binding and the activity. The
 * row views are kept in fields only so unbind can detach those listeners. unbind then nulls the
 * activity's fields and runs the base unbind last, and a second unbind throws because target is
 * cleared at its start.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetActivity target;

  private View definitionView;

  private View mobileView;

  private View clearCacheView;

  private View modifyPwView;

  private View aboutView;

  private View logoutView;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error quoting its description string if the layout lacks
    // that id, so every id used here must exist in the activity's layout.
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_definition, "method 'onViewClicked'");
    definitionView = view;
    view.setOnClickListener(new SetActivityFirstClickListener(this, target));
    target.swMobile = Utils.findRequiredViewAsType(source, R.id.sw_mobile, "field 'swMobile'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
    mobileView = view;
    view.setOnClickListener(new SetActivitySecondClickListener(this, target));
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new SetActivityThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_modify_pw, "method 'onViewClicked'");
    modifyPwView = view;
    view.setOnClickListener(new SetActivityFourthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new SetActivityFifthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new SetActivitySixthClickListener(this, target));
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefinition = null;
    target.swMobile = null;
    target.tvCacheSize = null;

    // Setting null drops the listener objects, which were built with this binding and the
    // activity, from the row views.
    definitionView.setOnClickListener(null);
    definitionView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    // The base binding is released only after this class's own views.
    super.unbind();
  }
}
