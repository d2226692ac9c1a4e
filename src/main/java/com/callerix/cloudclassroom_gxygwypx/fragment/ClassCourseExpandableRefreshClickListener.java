/*
 * Plain, non-debounced click listener for ClassCourseExpandableFragment whose only action is to
 * call the fragment's hideContent.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

class ClassCourseExpandableRefreshClickListener implements View.OnClickListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableRefreshClickListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public void onClick(View view) {
        fragment.hideContent();
    }
}
