/*
 * Integer identifiers for the crop activity layout and the done-and-cancel bar layout.
 */
package com.soundcloud.android.crop;

public final class R$layout {
    public static final int crop__activity_crop = 2131361877;
    public static final int crop__layout_done_cancel = 2131361878;
}
