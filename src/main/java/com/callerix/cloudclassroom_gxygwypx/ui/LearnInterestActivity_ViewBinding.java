/*
 * Attaches LearnInterestActivity to its layout. The tag flow layout and the confirm TextView are
 * looked up into the activity's fields, and the skip view (tv_right) and the confirm view
 * (tv_confirm) each get their own click listener. unbind clears both fields, removes both
 * listeners and drops the stored views before running the base binding's unbind. A second unbind
 * call throws IllegalStateException because target is already null.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LearnInterestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LearnInterestActivity target;

  private View skipView;

  private View confirmView;

  @UiThread
  public LearnInterestActivity_ViewBinding(final LearnInterestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new LearnInterestViewClick(this, target));
    // tv_confirm is both a bound field and a click target. The view is found once, cast to
    // TextView for tvConfirm, and kept in confirmView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new LearnInterestSecondViewClick(this, target));
  }

  @Override
  public void unbind() {
    LearnInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.tvConfirm = null;

    skipView.setOnClickListener(null);
    skipView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
