/*
 * Relays debounced clicks from ClassCourseExpandableFragment's view binding to the fragment's
 * onViewClicked. ButterKnife's DebouncingOnClickListener drops taps arriving too soon after an
 * accepted one.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClassCourseExpandableClickListener extends DebouncingOnClickListener {
    final ClassCourseExpandableFragment_ViewBinding binding;

    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableClickListener(ClassCourseExpandableFragment_ViewBinding binding, ClassCourseExpandableFragment note) {
        this.binding = binding;
        fragment = note;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
