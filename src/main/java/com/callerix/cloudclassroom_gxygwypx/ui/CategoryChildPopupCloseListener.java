/*
 * A click handler that dismisses the activity's popup when one has been created. A null popup is
 * skipped, so a click before the first popup does nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

/**
 * 点击弹窗下方的半透明区域关闭弹窗。
 */
class CategoryChildPopupCloseListener implements View.OnClickListener {
    final CategoryChildObjectActivity activity;

    CategoryChildPopupCloseListener(CategoryChildObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
