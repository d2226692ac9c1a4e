/*
 * Click listener that holds the intro fragment and its view binding and forwards any click to the
 * fragment's no-argument onViewClicked. DebouncingOnClickListener suppresses rapid repeat clicks
 * before doClick runs.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseIntroClickListener extends DebouncingOnClickListener {
    final CourseIntroFragment_ViewBinding binding;

    final CourseIntroFragment fragment;

    CourseIntroClickListener(CourseIntroFragment_ViewBinding binding, CourseIntroFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }
}
