/*
 * ButterKnife click binding for WeekCourseActivity that lets DebouncingOnClickListener filter out
 * quick repeat taps and then forwards the tapped view to onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeekCourseClickListener extends DebouncingOnClickListener {
    final WeekCourseActivity_ViewBinding binding;
    final WeekCourseActivity target;

    WeekCourseClickListener(WeekCourseActivity_ViewBinding binding, WeekCourseActivity weekCourseActivity) {
        this.binding = binding;
        this.target = weekCourseActivity;
    }

    @Override
    public void doClick(View view) {
        // The view lets the activity's handler know which control was clicked.
        this.target.onViewClicked(view);
    }
}
