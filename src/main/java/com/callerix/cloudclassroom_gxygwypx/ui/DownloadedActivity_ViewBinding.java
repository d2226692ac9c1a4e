/*
 * Binds a DownloadedActivity to its layout by filling nine view fields from rootTitle to flView
 * and putting click listeners on ll_title, tv_A, tv_B, iv_back and tv_right. The constructor calls
 * the base binding first, then does required lookups that throw if an id is missing or the view's
 * type does not match. Each clickable view is kept in a field of this binding so unbind can remove
 * its listener. unbind clears the activity reference first, so it succeeds once and throws on any
 * later call.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class DownloadedActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind.
   */
  private DownloadedActivity target;

  private View llTitleView;

  private View tvAView;

  private View tvBView;

  private View backClickView;

  private View tvRightView;

  @UiThread
  public DownloadedActivity_ViewBinding(DownloadedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The same view instance is stored in llTitle and given the listener, as are tv_A and tv_B
    // below.
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DownloadedOpenCourseClickListener(this,target));
    // vSplit is kept as a plain View, so its lookup needs no type cast.
    target.vSplit = Utils.findRequiredView(source, R.id.v_split, "field 'vSplit'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new DownloadedSelectAllClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DownloadedDeleteClickListener(this,target));
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    // iv_back and tv_right are bound only for clicks; this class sets no activity field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DownloadedBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DownloadedManageClickListener(this,target));
  }

  @Override
  public void unbind() {
    DownloadedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootTitle = null;
    target.tvName = null;
    target.llTitle = null;
    target.vSplit = null;
    target.recyclerView = null;
    target.tvA = null;
    target.tvB = null;
    target.layoutA = null;
    target.flView = null;

    // Removing the listeners releases their references to this binding and the activity.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
