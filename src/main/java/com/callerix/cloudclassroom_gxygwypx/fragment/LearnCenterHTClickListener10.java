/*
 * Passes every debounced click straight to LearnCenterHTFragment.onViewClicked with the clicked
 * view; DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so
 * all handling stays in the fragment.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LearnCenterHTClickListener10 extends DebouncingOnClickListener {

    final LearnCenterHTFragment_ViewBinding binding;
    final LearnCenterHTFragment fragment;

    LearnCenterHTClickListener10(LearnCenterHTFragment_ViewBinding binding, LearnCenterHTFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
