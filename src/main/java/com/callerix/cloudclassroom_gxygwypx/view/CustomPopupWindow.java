package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The filter popup of the category screen: a PopupWindow over the given content view.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
