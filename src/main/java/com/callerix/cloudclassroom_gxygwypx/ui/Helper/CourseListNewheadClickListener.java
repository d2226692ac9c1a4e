/*
 * Forwards a debounced click to CourseListNewheadHelper.onViewClicked with the tapped view; the
 * binding puts it on tv_A, and the base class filters rapid repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseListNewheadClickListener extends DebouncingOnClickListener {
  final CourseListNewheadHelper_ViewBinding binding;
  final CourseListNewheadHelper helper;

  CourseListNewheadClickListener(CourseListNewheadHelper_ViewBinding binding,
                                 CourseListNewheadHelper helper) {
    this.binding = binding;
    this.helper = helper;
  }

  @Override
  public void doClick(View view) {
    helper.onViewClicked(view);
  }
}
