/*
 * Binds LearnRecordActivity's views: the constructor finds recyclerView by id and sends
 * back-button clicks to onViewClicked. unbind undoes both steps and then the base binding's work.
 * Only one unbind is allowed, because target has been cleared by the first call.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class LearnRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LearnRecordActivity target;

  private View viewBack;

  @UiThread
  public LearnRecordActivity_ViewBinding(final LearnRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the next frame, so a
    // double tap can't call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearnRecordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
