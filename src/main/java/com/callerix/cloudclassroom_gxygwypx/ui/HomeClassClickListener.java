/*
 * Click handler for HomeClassActivity built on ButterKnife's DebouncingOnClickListener, which
 * drops clicks that come too soon after one already handled; each accepted click goes to
 * onViewClicked with the clicked view.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClassClickListener extends DebouncingOnClickListener {
    final HomeClassActivity_ViewBinding binding;
    final HomeClassActivity activity;

    HomeClassClickListener(HomeClassActivity_ViewBinding binding, HomeClassActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
