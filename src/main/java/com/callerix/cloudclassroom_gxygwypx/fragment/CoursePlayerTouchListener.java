/*
 * Touch listener attached to a view to absorb its touches.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Consumes every touch event. */
class CoursePlayerTouchListener implements View.OnTouchListener {
    final CoursePlayerFragment f;

    CoursePlayerTouchListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true from `onTouch` means the view's own `onTouchEvent` is not called for
        // these events.
        return true;
    }
}
