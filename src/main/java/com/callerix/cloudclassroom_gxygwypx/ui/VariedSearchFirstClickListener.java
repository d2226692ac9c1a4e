/*
 * ButterKnife click binding for VariedSearchActivity, where DebouncingOnClickListener drops rapid
 * repeat taps and each accepted tap, with its view, goes to onViewClicked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VariedSearchFirstClickListener extends DebouncingOnClickListener {
    final VariedSearchActivity_ViewBinding binding;
    final VariedSearchActivity target;

    VariedSearchFirstClickListener(VariedSearchActivity_ViewBinding binding, VariedSearchActivity variedSearchActivity) {
        this.binding = binding;
        this.target = variedSearchActivity;
    }

    @Override
    public void doClick(View view) {
        // The view tells the shared handler which search screen control was tapped.
        this.target.onViewClicked(view);
    }
}
