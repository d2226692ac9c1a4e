package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Watches vertical drags on a {@link MkScrollView}: dragging up hides the head layout ({@code expand()}),
 * dragging down brings it back ({@code collapse()}). It never consumes the touch.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MkScrollView scrollView;
    private final int touchSlop;

    ScrollGestureListener(MkScrollView scrollView) {
        this.scrollView = scrollView;
        this.touchSlop = ViewConfiguration.get(scrollView.getContext()).getScaledTouchSlop();
    }

    private int threshold() {
        return Math.max(scrollView.scrollThreshold, touchSlop);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // total drag since the finger went down; positive = moved up
        float dy = e1 != null ? e1.getY() - e2.getY() : distanceY;
        float dx = e1 != null ? e1.getX() - e2.getX() : distanceX;
        if (Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > threshold()) {
            scrollView.expand();
        } else if (dy < -threshold()) {
            scrollView.collapse();
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) <= Math.abs(velocityX)) {
            return false;
        }
        if (velocityY < 0) {
            scrollView.expand();
        } else if (velocityY > 0) {
            scrollView.collapse();
        }
        return false;
    }
}
