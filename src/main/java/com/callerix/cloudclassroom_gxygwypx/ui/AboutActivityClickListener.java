/*
 * Routes a click to AboutActivity.onViewClicked() and ignores which view was tapped; the
 * ButterKnife DebouncingOnClickListener base drops taps that arrive before its posted re-enable
 * runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutActivityClickListener extends DebouncingOnClickListener {
  final AboutActivity_ViewBinding binding;

  final AboutActivity target;

  AboutActivityClickListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View paramView) {
    this.target.onViewClicked();
  }
}
