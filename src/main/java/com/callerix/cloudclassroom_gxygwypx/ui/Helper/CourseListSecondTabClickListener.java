/*
 * Forwards a debounced tap on its bound view to CourseListNewheadHelper.onViewClicked, after
 * DebouncingOnClickListener has dropped any quick repeat.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseListSecondTabClickListener extends DebouncingOnClickListener {
  final CourseListNewheadHelper_ViewBinding binding;

  final CourseListNewheadHelper target;

  CourseListSecondTabClickListener(CourseListNewheadHelper_ViewBinding binding, CourseListNewheadHelper target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The helper, not this listener, decides what the tap does.
    target.onViewClicked(view);
  }
}
