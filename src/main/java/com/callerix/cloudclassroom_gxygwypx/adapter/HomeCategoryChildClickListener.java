/*
 * Handles a tap on a child view of a home section row by opening the lecturer list for that
 * header's category. It reads the tapped row from the shared HomeAdapter.sectionList and matches
 * the header text against the category list given at construction.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;

import java.util.List;

class HomeCategoryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final HomeAdapter home;
    final List categories;

    HomeCategoryChildClickListener(HomeAdapter homeAdapter, List list) {
        this.home = homeAdapter;
        this.categories = list;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MySection mySection = home.sectionList.get(position);
        // Taps on child views of non-header rows do nothing.
        if (mySection.isHeader){
            String category = mySection.header;
            // Scans categories from index 0 through position inclusive and stops at the first
            // whose name equals the header. For example, header "X" at position 3 whose match sits
            // at index 1 launches with position extra 1; if nothing matches, no activity starts.
            for (int i = 0; i<=position; i++){
                JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategoryBean = (JHomeBean.RecommendLecturerBean.LecturerCategoryBean) categories.get(i);
                if (lecturerCategoryBean.category.equals(category)){
                    Intent intent = new Intent(home.context, LecturerListActivity.class);
                    intent.putExtra("title", category);
                    intent.putExtra("lecturerType", lecturerCategoryBean.category_id);
                    intent.putExtra("position", i);
                    home.context.startActivity(intent);
                    return;
                }
            }
        }
    }
}
