/*
 * Routes a debounced click to BaseWebActivity.onViewClicked(View) and passes the tapped view along
 * unchanged; the DebouncingOnClickListener base drops taps that arrive before its posted re-enable
 * runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseWebActivityClickListener extends DebouncingOnClickListener {
  final BaseWebActivity_ViewBinding binding;

  final BaseWebActivity target;

  BaseWebActivityClickListener(BaseWebActivity_ViewBinding binding, BaseWebActivity activity) {
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View paramView) {
    this.target.onViewClicked(paramView);
  }
}
