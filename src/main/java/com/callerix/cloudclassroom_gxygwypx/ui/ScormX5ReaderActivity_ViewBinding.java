/*
 * Connects ScormX5ReaderActivity to its layout: fl_content is looked up into flContent and the
 * back icon is wired to ScormClickListener. unbind clears flContent and that listener and then
 * runs the base binding's unbind. A second unbind call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ScormX5ReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScormX5ReaderActivity target;

  private View backView;

  @UiThread
  public ScormX5ReaderActivity_ViewBinding(final ScormX5ReaderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ScormClickListener(this, target));
  }

  @Override
  public void unbind() {
    ScormX5ReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
