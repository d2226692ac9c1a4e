/*
 * Handles taps on the left group list: it records the tapped position as the helper's selected
 * index, then rebuilds the right-hand grid for that group.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  final CourseCategoryHelper helper;

  CategoryItemClickListener(CourseCategoryHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    helper.selectedIndex = i;
    helper.showCategories(i);
  }

}
