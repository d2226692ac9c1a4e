/*
 * Click listener that relays each debounced click on its view to
 * CourseDetailActivity.onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseDetailAudioPlayClickListener extends DebouncingOnClickListener {
    final CourseDetailActivity_ViewBinding binding;
    final CourseDetailActivity activity;
    CourseDetailAudioPlayClickListener(CourseDetailActivity_ViewBinding activityAttendCourseTestBinding, CourseDetailActivity target) {
        binding = activityAttendCourseTestBinding;
        activity = target;
    }
    /**
     * The clicked view itself is passed along, and that is all the shared handler gets.
     */
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
