/*
 * Integer identifiers for the crop image style and four display attributes.
 */
package com.soundcloud.android.crop;

public final class R$attr {
    public static final int cropImageStyle = 2130903159;
    /**
     * Matches the first entry of R$styleable.CropImageView.
     */
    public static final int highlightColor = 2130903214;
    public static final int showCircle = 2130903392;
    public static final int showHandles = 2130903394;
    public static final int showThirds = 2130903396;
}
