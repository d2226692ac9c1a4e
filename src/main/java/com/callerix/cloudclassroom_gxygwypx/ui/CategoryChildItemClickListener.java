/*
 * Click handler for the category popup list that writes the chosen category into fields of the
 * owning activity and then calls that activity's refresh methods, so it relies on the activity's
 * popupWindow, tvA and selection fields.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;

/**
 * 分类弹窗中选中一个分类：末级分类（type 1）直接打开课程列表，其余分类换成该分类的专题。
 */
class CategoryChildItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CategoryChildObjectActivity activity;

    CategoryChildItemClickListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A section row holds its category either as a header, read through getHeader(), or as a
        // child item in t; both give the same category type.
        MySectionCategoryBean item = (MySectionCategoryBean) adapter.getItem(position);
        JCategoryBean.CategoryGroupBean.CategoryBean bean = item.isHeader
                ? item.getHeader() : (JCategoryBean.CategoryGroupBean.CategoryBean) item.t;
        // A row with no category attached is ignored and leaves the activity's state unchanged.
        if (bean == null) {
            return;
        }
        if (bean.type == 1) {
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
            CourseListActivity.start(activity, bean.category_name, 8, bean.id);
            return;
        }
        // The selection fields are all assigned before the three refresh calls below run.
        activity.selectedCategory = bean;
        activity.categoryType = CategoryChildObjectActivity.typeCategory;
        activity.topicsFlag = bean.is_topics;
        // The year filter is cleared to an empty string whenever a new category is picked.
        activity.selectedYear = "";
        activity.tvA.setText(bean.category_name);
        activity.updateVisibility();
        activity.resetData();
        activity.requestSubjectData();
    }
}
