/*
 * Opens a course list for whichever category tab is selected at click time, not for the clicked
 * view itself.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

import java.util.List;

class HomeCategoryTabClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final TabLayout tabLayout;
    final List categories;

    HomeCategoryTabClickListener(HomeAdapter adapter, TabLayout tabLayout, List categories) {
        this.adapter = adapter;
        this.tabLayout = tabLayout;
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        // The selected tab position indexes categories directly, so the tab order must match the
        // list order.
        int categoryType = ((JHomeBean.RecommendCategoryBean) categories.get(selectedTabPosition)).category_type;
        String categoryName = ((JHomeBean.RecommendCategoryBean) categories.get(selectedTabPosition)).category;
        int mode;
        // Category types -2 and -1 are passed on as the mode, and every other type, such as 5,
        // uses -3; the type itself is still passed as the category argument.
        switch (categoryType) {
            case -2:
                mode = -2;
                break;
            case -1:
                mode = -1;
                break;
            default:
                mode = -3;
        }
        CourseListActivity.startWithCategory(adapter.context, categoryName, mode, categoryType, null);

    }
}
