/*
 * Opens the course list screen for a recommended category when its "more" control is clicked,
 * turning the section's numeric type into the category code that CourseListActivity.start receives
 * along with the stored title.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class CategoryMoreClickListener implements View.OnClickListener {
    RecommendAdapter recommendAdapter;
    int type;
    String title;

    CategoryMoreClickListener(RecommendAdapter recommendAdapter, int type, String title) {
        this.recommendAdapter = recommendAdapter;
        this.type = type;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Types outside 1 to 5 keep -100 and fall through to the default case; for example, type 5
        // sends category 13 and type 4 sends -2.
        int category = -100;
        switch (type) {
            case 2:
                category = 2;
                break;
            case 1:
                category = -1;
                break;
            case 5:
                category = 13;
                break;
            case 3:
                category = 0;
                break;
            case 4:
                category = -2;
                break;

            default:
                break;
        }
        CourseListActivity.start(recommendAdapter.context, title, category, null);
    }
}
