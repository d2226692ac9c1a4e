/*
 * Connects HomeClassActivity to its layout. The constructor looks up the RecyclerView into
 * target.recyclerView and wires the back icon to HomeClassClickListener. unbind clears that field
 * and removes the back icon's listener, and then the base binding's unbind runs. Because target is
 * set to null first, a second unbind call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class HomeClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeClassActivity target;

  private View ivBackView;

  @UiThread
  public HomeClassActivity_ViewBinding(HomeClassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new HomeClassClickListener(this, target));
  }

  @Override
  public void unbind() {
    HomeClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
