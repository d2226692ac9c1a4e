/*
 * Binds LecturerListActivity's recyclerView, refreshLayout and tvLecturerCategory, and sends
 * clicks on both iv_back and iv_right to the single onViewClicked(View), which tells them apart by
 * id. unbind clears the three fields and both listeners, then calls the base unbind; a second
 * unbind throws because target is already null.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LecturerListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LecturerListActivity target;

  private View viewBack;

  private View viewRight;

  @UiThread
  public LecturerListActivity_ViewBinding(final LecturerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvLecturerCategory = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_category, "field 'tvLecturerCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on getId().
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for the second button; viewRight keeps its own reference so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LecturerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first guards against a second unbind.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLecturerCategory = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    // Both listeners are removed, not just the first.
    viewRight.setOnClickListener(null);
    viewRight = null;

    // The base binding is released last.
    super.unbind();
  }
}
