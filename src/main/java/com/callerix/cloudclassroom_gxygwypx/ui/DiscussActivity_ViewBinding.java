/*
 * Binds the discussion screen's date, weekday and list views into DiscussActivity's fields, and
 * sends clicks from the back, date picker, before and after views to its onViewClicked, which
 * switches on the view id. The four click views are kept here only so that unbind can remove their
 * listeners. unbind clears the three activity fields, detaches the listeners and then calls the
 * base unbind, and a second call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class DiscussActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiscussActivity target;

  private View viewIvBack;

  private View viewIvRight;

  private View viewTvBefore;

  private View viewTvAfter;

  @UiThread
  public DiscussActivity_ViewBinding(final DiscussActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws at construction if its id is missing, so the layout must contain
    // all seven ids used here.
    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debounced, so a burst of taps on before or after moves selectedIndex once for each accepted
    // click rather than for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before, "method 'onViewClicked'");
    viewTvBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after, "method 'onViewClicked'");
    viewTvAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind call is stopped by the guard above.
    this.target = null;

    target.tvDate = null;
    target.tvWeek = null;
    target.recyclerView = null;

    // Listeners capture target, so they are detached before the references are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvBefore.setOnClickListener(null);
    viewTvBefore = null;
    viewTvAfter.setOnClickListener(null);
    viewTvAfter = null;

    super.unbind();
  }
}
