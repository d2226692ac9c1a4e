/*
 * Forwards a debounced click to BaseWebActivity.onViewClicked along with the tapped view; the base
 * class drops rapid repeat taps, so one tap reaches the activity once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseWebClickListener extends DebouncingOnClickListener {
  final BaseWebActivity_ViewBinding binding;
  final BaseWebActivity activity;

  BaseWebClickListener(BaseWebActivity_ViewBinding binding,
                       BaseWebActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
