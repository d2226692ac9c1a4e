/*
 * Connects CategoryChildObjectActivity's view fields and click handling. After the parent binding
 * runs, the constructor looks up each required view and casts it into its field. For the three tab
 * texts, the three tab containers and the back and right-image views, it installs a debouncing
 * listener that forwards to onViewClicked. unbind runs once: it nulls every field it set on the
 * target, removes all eight listeners and calls the parent's unbind; a second call throws
 * IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryChildObjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private CategoryChildObjectActivity target;

  /**
   * The views kept below are the ones given a click listener, so that unbind can detach each one.
   */
  private View tvAView;

  private View rlTabAView;

  private View tvBView;

  private View rlTabBView;

  private View tvCView;

  private View rlTabCView;

  private View ivBackView;

  private View ivRightView;

  @UiThread
  public CategoryChildObjectActivity_ViewBinding(final CategoryChildObjectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Binding stops here if tv_A is missing from source or is not a TextView; each later lookup
    // checks its own view the same way.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'rlTabA' and method 'onViewClicked'");
    target.rlTabA = Utils.castView(view, R.id.rl_tabA, "field 'rlTabA'", RelativeLayout.class);
    rlTabAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'rlTabB' and method 'onViewClicked'");
    target.rlTabB = Utils.castView(view, R.id.rl_tabB, "field 'rlTabB'", RelativeLayout.class);
    rlTabBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabC, "field 'rlTabC' and method 'onViewClicked'");
    target.rlTabC = Utils.castView(view, R.id.rl_tabC, "field 'rlTabC'", RelativeLayout.class);
    rlTabCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so they are only stored on the activity, not in this
    // class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'recyclerViewCourse'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The split views are typed as plain View, so no cast is needed.
    target.splitViewBC = Utils.findRequiredView(source, R.id.split_viewBC, "field 'splitViewBC'");
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // iv_back and iv_right only get listeners. In onViewClicked, iv_back calls finish, while
    // iv_right falls to the empty default case.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryChildObjectActivity target = this.target;
    // Target is checked and cleared first, so a second unbind throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvA = null;
    target.rlTabA = null;
    target.tvB = null;
    target.rlTabB = null;
    target.tvC = null;
    target.rlTabC = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.recyclerViewCourse = null;
    target.refreshLayout = null;
    target.splitViewBC = null;
    target.splitView = null;
    target.llRight = null;

    // Removing each listener drops its captured reference to the activity.
    tvAView.setOnClickListener(null);
    tvAView = null;
    rlTabAView.setOnClickListener(null);
    rlTabAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    rlTabBView.setOnClickListener(null);
    rlTabBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    rlTabCView.setOnClickListener(null);
    rlTabCView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // The parent's unbind runs last, after all of this class's references are released.
    super.unbind();
  }
}
