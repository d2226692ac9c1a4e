/*
 * Looks up the course list screen's views in the given root view, stores them in
 * CourseListActivity's fields, and sends clicks from nine of them to the activity's one
 * onViewClicked method through debouncing listeners. The constructor must run on the UI thread
 * after the layout has been inflated. If any required id is missing from the layout, or a view has
 * the wrong type, Utils throws at construction. Every view that gets a listener is also kept in a
 * field here so that unbind can detach it later. unbind clears the activity's fields, removes the
 * listeners and then defers to the base binding, and it may be called only once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the binding as already cleared, which is
   * what the guard in unbind checks.
   */
  private CourseListActivity target;

  private View viewTvA;

  private View viewRlTabA;

  private View viewTvB;

  private View viewRlTabB;

  private View viewTvC;

  private View viewRlTabC;

  private View viewIvBack;

  private View viewIvRight;

  private View viewTvRight;

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused scratch reference: each lookup below overwrites it, then it is cast into a field,
    // saved in a listener field and given a listener, in that order.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_Tablayout, "field 'llTabLayout'", LinearLayout.class);
    // findRequiredView followed by castView lets one lookup both fill the activity field and
    // receive a click listener; the description string names the field and method in the error
    // thrown when the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    viewTvA = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just accepted,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the one shared handler can tell the
        // nine sources apart by their view ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'rlTabA' and method 'onViewClicked'");
    target.rlTabA = Utils.castView(view, R.id.rl_tabA, "field 'rlTabA'", RelativeLayout.class);
    viewRlTabA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    viewTvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'rlTabB' and method 'onViewClicked'");
    target.rlTabB = Utils.castView(view, R.id.rl_tabB, "field 'rlTabB'", RelativeLayout.class);
    viewRlTabB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    viewTvC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabC, "field 'rlTabC' and method 'onViewClicked'");
    target.rlTabC = Utils.castView(view, R.id.rl_tabC, "field 'rlTabC'", RelativeLayout.class);
    viewRlTabC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // splitView is bound as a plain View, so no type cast or type check happens for it.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'llTab'", LinearLayout.class);
    target.llNewCourseHeader = Utils.findRequiredViewAsType(source, R.id.ll_new_course_header, "field 'llNewCourseHeader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These three views get only a click listener and no activity field; the listener fields here
    // are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind would otherwise reach the already-nulled listener fields and fail with a
    // NullPointerException, so it is turned into a clear IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.tabLayout = null;
    target.llTabLayout = null;
    target.tvA = null;
    target.rlTabA = null;
    target.tvB = null;
    target.rlTabB = null;
    target.tvC = null;
    target.rlTabC = null;
    target.splitView = null;
    target.llTab = null;
    target.llNewCourseHeader = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so detaching them stops the views from holding on to the activity.
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewRlTabA.setOnClickListener(null);
    viewRlTabA = null;
    viewTvB.setOnClickListener(null);
    viewTvB = null;
    viewRlTabB.setOnClickListener(null);
    viewRlTabB = null;
    viewTvC.setOnClickListener(null);
    viewTvC = null;
    viewRlTabC.setOnClickListener(null);
    viewRlTabC = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // The base unbind runs last, after this subclass has released everything it bound.
    super.unbind();
  }
}
