/*
 * Non-debounced click listener whose only effect is ClassCourseFragment's hideContent.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

class ClassCourseRefreshClickListener implements View.OnClickListener {
    final ClassCourseFragment fragment;

    ClassCourseRefreshClickListener(ClassCourseFragment note) {
        fragment = note;
    }

    @Override
    public void onClick(View view) {
        fragment.hideContent();
    }
}
