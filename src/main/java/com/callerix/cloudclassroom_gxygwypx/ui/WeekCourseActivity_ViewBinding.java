/*
 * Binds WeekCourseActivity's RecyclerView and routes back-button taps to onViewClicked(View),
 * passing the tapped view for its switch on the id. Both views are required, so a missing id
 * throws while binding. unbind clears target first, so a second call throws, and then it nulls the
 * field, detaches the listener and calls the base binding's unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class WeekCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeekCourseActivity target;

  private View backView;

  @UiThread
  public WeekCourseActivity_ViewBinding(final WeekCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeekCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
