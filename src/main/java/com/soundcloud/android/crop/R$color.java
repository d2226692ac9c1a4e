/*
 * Integer identifiers for the colors of the button bar, its button text, and the focused and
 * pressed selector states.
 */
package com.soundcloud.android.crop;

public final class R$color {
    public static final int crop__button_bar = 2131034178;
    public static final int crop__button_text = 2131034179;
    public static final int crop__selector_focused = 2131034180;
    public static final int crop__selector_pressed = 2131034181;
}
