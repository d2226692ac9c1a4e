/*
 * Debounced click listener that hands the tapped view to CourseListNewheadHelper.onViewClicked;
 * the ButterKnife base class filters rapid repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseListFirstTabClickListener extends DebouncingOnClickListener {
  final CourseListNewheadHelper_ViewBinding binding;

  final CourseListNewheadHelper target;

  CourseListFirstTabClickListener(CourseListNewheadHelper_ViewBinding binding, CourseListNewheadHelper target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Forwarding the view lets one helper method serve every bound tab.
    target.onViewClicked(view);
  }
}
