/*
 * Passes each debounced click from ClassCourseFragment's view binding to the fragment's
 * onViewClicked. Taps that ButterKnife's DebouncingOnClickListener rejects as too quick never
 * reach the fragment.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClassCourseClickListener extends DebouncingOnClickListener {
    final ClassCourseFragment_ViewBinding binding;

    final ClassCourseFragment fragment;

    ClassCourseClickListener(ClassCourseFragment_ViewBinding binding, ClassCourseFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
