/*
 * When the filter popup closes, this empties the activity's popup container and recolors the tabs
 * so they match the current state.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.PopupWindow;

class CategoryChildDismissListener implements PopupWindow.OnDismissListener {
    final CategoryChildObjectActivity activity;

    CategoryChildDismissListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupContainer.removeAllViews();
        activity.updateTabColors();
    }
}
