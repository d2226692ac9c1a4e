package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * Notified when a view's visibility changes, with true meaning visible.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
