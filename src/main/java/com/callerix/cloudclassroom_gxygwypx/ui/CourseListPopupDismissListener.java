/*
 * When the popup closes, its container is emptied so the next opening starts fresh, then the tab
 * colours are recomputed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.PopupWindow;

class CourseListPopupDismissListener implements PopupWindow.OnDismissListener {
    final CourseListActivity activity;
    CourseListPopupDismissListener(CourseListActivity target) {
        activity = target;
    }
    @Override
    public void onDismiss() {
        activity.popupContainer.removeAllViews();
        activity.updateTabColors();
    }
}
