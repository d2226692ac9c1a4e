/*
 * Supplies the divider for the rows of the category group list in CourseCategoryHelper, colored
 * with the red line color in Htdx builds and grey-white otherwise.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.ChannelChecker;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

class CategoryDividerDecoration extends Y_DividerItemDecoration {
  final CourseCategoryHelper helper;

  CategoryDividerDecoration(CourseCategoryHelper helper, Context context) {
    super(context);
    this.helper = helper;
  }

  @Override
  public Y_Divider getDivider(int i) {
    // The position argument is ignored, so every row gets the same divider, and it is rebuilt on
    // each call.
    return new Y_DividerBuilder()
        .d(true, MyApplication.getColorRes(ChannelChecker.isHtdxBuild() ? R.color.color_red_line : R.color.colorGreyWhite), 1, 0f, 0)
        .create();
  }
}
