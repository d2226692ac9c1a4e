/*
 * Routes taps on CategoryObjectFragment's section list. On each tap it rebuilds the sections for
 * the selected left-side index through the fragment's categoryHelper and takes the tapped entry.
 * It then stores the helper's category JSON in the DataCache singleton and opens one of two
 * screens: CourseListActivity for type 1 categories, CategoryChildObjectActivity for the rest.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CategoryChildObjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.util.DataCache;

class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CategoryObjectFragment fragment;

    CategoryItemClickListener(CategoryObjectFragment note) {
        fragment = note;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        String key = fragment.categoryHelper.getCategoryJson();
        fragment.categoryHelper.getSelectedIndex();
        int index = fragment.categoryHelper.getSelectedIndex();
        // Position i indexes the section list built for the currently selected index, so it must
        // be below that list's size or get throws IndexOutOfBoundsException.
        MySectionCategoryBean temp = fragment.categoryHelper.buildSections(index).get(i);
        Intent intent = new Intent(fragment.activity, CategoryChildObjectActivity.class);
        DataCache.getInstance().setKey(key);
        Object object = null;
        // Item rows carry their bean in t, while header rows supply it through getHeader. Either
        // way the result is then treated as a category bean.
        if (!temp.isHeader) {
            object = temp.t;
        } else {
            object = temp.getHeader();
        }
        if (object instanceof JCategoryBean.CategoryGroupBean.CategoryBean) {
            // Type 1 categories skip the child screen. CourseListActivity opens with the category
            // name, the constant 8 and the category id, and the method returns before any extras
            // are built.
            if (((JCategoryBean.CategoryGroupBean.CategoryBean) object).type == 1) {
                String name = ((JCategoryBean.CategoryGroupBean.CategoryBean) object).category_name;
                CourseListActivity.start(fragment.activity, name, 8, ((JCategoryBean.CategoryGroupBean.CategoryBean) object).id);
                return;
            }
        }
        JCategoryBean.CategoryGroupBean.CategoryBean bean = (JCategoryBean.CategoryGroupBean.CategoryBean) object;
        // CategoryChildObjectActivity receives the bean under item, typeCategory as categoryType,
        // the bean's is_topics flag, and the selected left index under leftAdapterIndex.
        intent.putExtra("item", bean);
        intent.putExtra("categoryType", CategoryChildObjectActivity.typeCategory);
        intent.putExtra("isTopics", bean.is_topics);
        intent.putExtra("leftAdapterIndex", index);
        fragment.getActivity().startActivity(intent);
    }
}
