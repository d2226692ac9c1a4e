/*
 * Third click handler for RetrievePwCodeActivity. Like the others, it passes the clicked view to
 * the shared onViewClick, so adding a case means editing the activity, not this class.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePwCodeThirdClickListener extends DebouncingOnClickListener {
    final RetrievePwCodeActivity_ViewBinding binding;
    final RetrievePwCodeActivity activity;

    RetrievePwCodeThirdClickListener(RetrievePwCodeActivity_ViewBinding binding, RetrievePwCodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
