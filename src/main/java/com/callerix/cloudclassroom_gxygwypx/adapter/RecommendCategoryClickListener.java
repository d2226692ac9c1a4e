/*
 * Opens the course list for a recommended category when its view is tapped. It hands
 * CourseListActivity the category, a mode value picked from category_type, and category_type
 * itself, using the owning HomeAdapter's context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.RecommendCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class RecommendCategoryClickListener implements View.OnClickListener {
    final HomeAdapter homeAdapter;
    final JHomeBean.RecommendCategoryBean category;

    RecommendCategoryClickListener(final HomeAdapter homeAdapter, final JHomeBean.RecommendCategoryBean category) {
        this.homeAdapter = homeAdapter;
        this.category = category;
    }

    @Override
    public void onClick(final View view) {
        int n;
        // Only category_type 0 maps to 0; every other value, for example 2, maps to -3.
        if (this.category.category_type == 0) {
            n = 0;
        }
        else {
            n = -3;
        }
        CourseListActivity.startWithCategory(this.homeAdapter.context, this.category.category, n, this.category.category_type, null);
    }
}
