/*
 * Integer identifiers for the base Crop style and its action button, button text, cancel text,
 * done text and done-cancel bar styles.
 */
package com.soundcloud.android.crop;

public final class R$style {
    public static final int Crop = 2131624105;
    public static final int Crop_ActionButton = 2131624106;
    public static final int Crop_ActionButtonText = 2131624107;
    public static final int Crop_ActionButtonText_Cancel = 2131624108;
    public static final int Crop_ActionButtonText_Done = 2131624109;
    public static final int Crop_DoneCancelBar = 2131624110;
}
