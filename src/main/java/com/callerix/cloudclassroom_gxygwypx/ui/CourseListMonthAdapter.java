/*
 * Binds strings into the course list's popup picker, adding a unit suffix chosen by which tab view
 * currently sits first in the popup container.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;

import java.util.List;

class CourseListMonthAdapter extends BaseQuickAdapter {
    final CourseListActivity activity;
    CourseListMonthAdapter(CourseListActivity target, int layoutResId, List data) {
        super(layoutResId, data);
        activity = target;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; the raw adapter list accepts any object, and the cast fails on
        // anything else.
        setMonthText(helper, (String) item);
    }

    protected void setMonthText(BaseViewHolder helper, String item) {
        // Checked per row at bind time. With tabCView at index 0, a value 3 shows as 3月. With
        // tabBView first and tabMode 1, it shows as 3年. Otherwise it shows the raw string.
        if (activity.popupContainer.indexOfChild(activity.tabCView) == 0) {
            helper.setText(R.id.tv, item + "月");
        } else if (activity.tabMode == 1 && activity.popupContainer.indexOfChild(activity.tabBView) == 0) {
            helper.setText(R.id.tv, item + "年");
        } else {
            helper.setText(R.id.tv, item);
        }
    }
}
