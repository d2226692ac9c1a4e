/*
 * Binds X5ReadActivity's content FrameLayout and routes its back button to the no-argument
 * onViewClicked(); ButterKnife's debouncing listener drops taps that come before its posted
 * re-enable. Both views are required, so a missing id throws while binding. unbind may run only
 * once: it clears flContent and the listener and then calls the base binding's unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class X5ReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private X5ReadActivity target;

  private View backView;

  @UiThread
  public X5ReadActivity_ViewBinding(final X5ReadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    X5ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
