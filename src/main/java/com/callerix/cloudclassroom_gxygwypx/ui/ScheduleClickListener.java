/*
 * Click handler for the schedule screen. Each click that gets past the debounce hands its view to
 * the activity's onViewClicked, which picks the action by view.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleClickListener extends DebouncingOnClickListener {
    final ScheduleActivity_ViewBinding binding;
    final ScheduleActivity activity;

    ScheduleClickListener(ScheduleActivity_ViewBinding binding, ScheduleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
