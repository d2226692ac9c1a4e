/*
 * Looks up by id every view DownloadingActivity declares, writes them into the activity's fields,
 * and attaches a click listener to the five clickable ids. Each clicked view is kept so unbind can
 * detach its listener. The constructor must run on an inflated layout, because every lookup is
 * required and fails on a missing id. unbind reverses the work: it clears the activity fields and
 * the listeners, then calls the base unbind. A second unbind throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class DownloadingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadingActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View selectAllView;

  private View deleteView;

  private View pauseOrStartView;

  private View backView;

  private View manageView;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string is used only in the error raised when the id is absent or has the
    // wrong type.
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tv_A is both a field and a click target, so a single lookup serves both, followed by a
    // checked cast.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DownloadingSelectAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DownloadingDeleteClickListener(this, target));
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
    target.llPauseOrstart = Utils.findRequiredViewAsType(source, R.id.ll_pause_or_start, "field 'llPauseOrstart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pause_or_start, "field 'tvPauseOrStart' and method 'onViewClicked'");
    target.tvPauseOrStart = Utils.castView(view, R.id.tv_pause_or_start, "field 'tvPauseOrStart'", TextView.class);
    pauseOrStartView = view;
    view.setOnClickListener(new DownloadingPauseOrStartAllClickListener(this, target));
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_B, "field 'layoutB'", LinearLayout.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_C, "field 'layoutC'", TextView.class);
    // For the back and manage buttons only the listener is needed here, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DownloadingBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    manageView = view;
    view.setOnClickListener(new DownloadingManageClickListener(this, target));
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // target is nulled right after this check, so any repeated call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootTitle = null;
    target.recyclerView = null;
    target.tvA = null;
    target.tvB = null;
    target.layoutA = null;
    target.llPauseOrstart = null;
    target.tvPauseOrStart = null;
    target.tvSize = null;
    target.progressBar = null;
    target.layoutB = null;
    target.layoutC = null;

    // Detaching each listener drops the views' references to this binding and the activity, since
    // each listener was built with both.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    pauseOrStartView.setOnClickListener(null);
    pauseOrStartView = null;
    backView.setOnClickListener(null);
    backView = null;
    manageView.setOnClickListener(null);
    manageView = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
