/*
 * Notified by ListPopup after its popup window closes and the window dimming is undone.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

public interface DismissCallback {
    void onDismiss();
}
