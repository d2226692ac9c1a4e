/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * LearnCenterFragment.onViewClicked, passing the clicked view unchanged; rapid repeat clicks are
 * dropped by the base class before doClick runs.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LearnCenterClickListener13 extends DebouncingOnClickListener {

    final LearnCenterFragment_ViewBinding binding;
    final LearnCenterFragment fragment;

    LearnCenterClickListener13(LearnCenterFragment_ViewBinding binding, LearnCenterFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
