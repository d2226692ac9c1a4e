/*
 * Dismiss callback for the varied search screen that sets the right-hand drawable of tvVariedName
 * back to the nav_bar_down mipmap when the watched view closes.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.DismissCallback;

class VariedSearchArrowListener implements DismissCallback {
    final VariedSearchActivity activity;

    VariedSearchArrowListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        StringUtil.setRightDrawable(this.activity.tvVariedName, R.mipmap.nav_bar_down);
    }
}
