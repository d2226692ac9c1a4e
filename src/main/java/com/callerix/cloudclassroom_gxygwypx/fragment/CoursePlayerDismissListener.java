package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.PopupWindow;

/** Restarts the controls' auto-hide when the popup is dismissed. */
class CoursePlayerDismissListener implements PopupWindow.OnDismissListener {
    final CoursePlayerFragment f;

    CoursePlayerDismissListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    /**
     * Runs on every dismissal, so auto-hide resumes however the popup closed.
     */
    @Override
    public void onDismiss() {
        f.touchView.startAutoHide();
    }
}
