/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * HomeFragment.onViewClicked, passing the clicked view unchanged; rapid repeat clicks are dropped
 * by the base class before doClick runs.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentClickListener extends DebouncingOnClickListener {

    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    HomeFragmentClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
