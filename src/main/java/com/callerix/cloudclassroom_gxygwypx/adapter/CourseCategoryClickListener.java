/*
 * Opens the course list screen when a category is clicked, passing the listener's title and a mode
 * derived from its type.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class CourseCategoryClickListener implements View.OnClickListener {
    final FragmentMainAdapter adapter;
    final int type;
    final String title;

    CourseCategoryClickListener(FragmentMainAdapter adapter, int type, String title) {
        this.adapter = adapter;
        this.type = type;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Type 1 maps to mode -1, type 2 to 2 and type 3 to 0, and any other type, such as 4,
        // falls back to -100.
        int mode;
        switch (type) {
            case 1:
                mode = -1;
                break;
            case 2:
                mode = 2;
                break;
            case 3:
                mode = 0;
                break;
            default:
                mode = -100;
        }

        CourseListActivity.start(adapter.context, title, mode, null);

    }
}
