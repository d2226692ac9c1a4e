/*
 * Binds TeacherListActivity's RecyclerView and wires its back button to onViewClicked(), which
 * finishes the screen. Both views are required, so a layout missing either id throws while
 * binding. unbind nulls the field, detaches the click listener and then calls the base binding's
 * unbind. Because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class TeacherListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherListActivity target;

  private View backView;

  @UiThread
  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    TeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
