/*
 * A second debounced forwarder into AdvancedSearchActivity.onViewClicked; since it passes the
 * tapped view, the one handler can tell this control apart from the others that share it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdvancedSearchSecondClickListener extends DebouncingOnClickListener {
  final AdvancedSearchActivity_ViewBinding binding;
  final AdvancedSearchActivity activity;

  AdvancedSearchSecondClickListener(AdvancedSearchActivity_ViewBinding binding,
                                    AdvancedSearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
