/*
 * A second debounced forwarder into BaseWebActivity.onViewClicked; because it passes the tapped
 * view, one handler can serve more than one control.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseWebSecondClickListener extends DebouncingOnClickListener {
  final BaseWebActivity_ViewBinding binding;
  final BaseWebActivity activity;

  BaseWebSecondClickListener(BaseWebActivity_ViewBinding binding,
                             BaseWebActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
