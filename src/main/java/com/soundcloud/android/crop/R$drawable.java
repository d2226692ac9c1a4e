/*
 * Integer identifiers for a divider, cancel and done icons, a selectable background, a texture and
 * a tile.
 */
package com.soundcloud.android.crop;

public final class R$drawable {
    public static final int crop__divider = 2131165290;
    public static final int crop__ic_cancel = 2131165291;
    public static final int crop__ic_done = 2131165292;
    public static final int crop__selectable_background = 2131165293;
    public static final int crop__texture = 2131165294;
    public static final int crop__tile = 2131165295;
}
