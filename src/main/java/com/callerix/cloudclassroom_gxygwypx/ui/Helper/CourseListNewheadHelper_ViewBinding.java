/*
 * Binds CourseListNewheadHelper to views under a source view: it fills the helper's tvA, tvB, tvC,
 * rlTabC and splitView fields and puts a click forwarder on six views. The constructor is meant
 * for the UI thread and throws when a required id is missing or has the wrong type. unbind undoes
 * the binding once and throws if it is called again.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class CourseListNewheadHelper_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CourseListNewheadHelper target;

  /**
   * Clicked views are kept so unbind can detach their listeners; rl_tabA and rl_tabB have no
   * helper field, so these are their only references here.
   */
  private View tvAView;
  private View tvBView;
  private View tvCView;
  private View rlTabCView;
  private View rlTabAView;
  private View rlTabBView;

  @UiThread
  public CourseListNewheadHelper_ViewBinding(CourseListNewheadHelper target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new CourseListNewheadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new CourseListSecondTabTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    tvCView = view;
    view.setOnClickListener(new CourseListThirdTabTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_tabC, "field 'rlTabC' and method 'onViewClicked'");
    target.rlTabC = Utils.castView(view, R.id.rl_tabC, "field 'rlTabC'", RelativeLayout.class);
    rlTabCView = view;
    view.setOnClickListener(new CourseListThirdTabClickListener(this, target));
    // splitView is bound as a field only, with no click listener.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    view = Utils.findRequiredView(source, R.id.rl_tabA, "method 'onViewClicked'");
    rlTabAView = view;
    view.setOnClickListener(new CourseListFirstTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_tabB, "method 'onViewClicked'");
    rlTabBView = view;
    view.setOnClickListener(new CourseListSecondTabClickListener(this, target));
  }

  /**
   * Clears target first, then nulls the helper's fields and removes all six listeners so the views
   * stop referring to the binding and helper.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseListNewheadHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.rlTabC = null;
    target.splitView = null;

    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    rlTabCView.setOnClickListener(null);
    rlTabCView = null;
    rlTabAView.setOnClickListener(null);
    rlTabAView = null;
    rlTabBView.setOnClickListener(null);
    rlTabBView = null;
  }
}
