/*
 * Forwards clicks from a view bound by CourseListActivity_ViewBinding to
 * CourseListActivity.onViewClicked, which picks the action from the clicked view.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseListViewClickListener6 extends DebouncingOnClickListener {
    final CourseListActivity_ViewBinding binding;
    final CourseListActivity activity;

    CourseListViewClickListener6(CourseListActivity_ViewBinding binding, CourseListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debouncing base class calls this and ignores taps that arrive before it
        // re-enables.
        activity.onViewClicked(view);
    }
}
