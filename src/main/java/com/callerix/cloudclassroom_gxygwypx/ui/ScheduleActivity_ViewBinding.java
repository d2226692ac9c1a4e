/*
 * Connects ScheduleActivity to its layout. The date and week TextViews and the RecyclerView go
 * into the activity's fields. The back icon, the right icon and the before and after views each
 * get their own click listener. Each clicked view is kept in a field so that unbind can remove its
 * listener. unbind sets the three view fields and the four stored views to null and then runs the
 * base binding's unbind. Because target is cleared first, a second unbind call throws
 * IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScheduleActivity target;

  private View viewIvBack;

  private View viewIvRight;

  private View viewTvBefore;

  private View viewTvAfter;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the exception message names the
    // field that needed the view.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new ScheduleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new ScheduleSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_before, "method 'onViewClicked'");
    viewTvBefore = view;
    view.setOnClickListener(new ScheduleThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_after, "method 'onViewClicked'");
    viewTvAfter = view;
    view.setOnClickListener(new ScheduleFourthClickListener(this, target));
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvWeek = null;
    target.recyclerView = null;

    // Every click listener is removed before its stored view is dropped, so the detached views
    // keep no listener pointing at this binding or the activity.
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
