/*
 * Hands clicks on its view to CoursePlayerFragment.onViewClicked, and the fragment decides what to
 * do from the view it receives. The debouncing base class filters out rapid repeat taps.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoursePlayerBackClickListener extends DebouncingOnClickListener {
    final CoursePlayerFragment_ViewBinding binding;
    final CoursePlayerFragment fragment;

    CoursePlayerBackClickListener(
            CoursePlayerFragment_ViewBinding viewBinding,
            CoursePlayerFragment target) {
        this.binding = viewBinding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
