/*
 * Runs on every popup dismissal. It undoes the dimming, then notifies the optional
 * DismissCallback.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ListPopup listPopup;

    PopupDismissListener(ListPopup listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public void onDismiss() {
        // Alpha 1.0 reverses the 0.6 that was applied when the popup was shown.
        this.listPopup.setWindowAlpha(1.0f);
        if(this.listPopup.dismissCallback!=null)this.listPopup.dismissCallback.onDismiss();
    }
}
