/*
 * Array of CropImageView attribute identifiers plus index constants that select each entry.
 */
package com.soundcloud.android.crop;

public final class R$styleable {
    /**
     * Entries match R$attr highlightColor, showCircle, showHandles and showThirds in order, so
     * index 1 (CropImageView_showCircle) yields 2130903392.
     */
    public static final int[] CropImageView = {2130903214, 2130903392, 2130903394, 2130903396};
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showCircle = 1;
    public static final int CropImageView_showHandles = 2;
    public static final int CropImageView_showThirds = 3;
}
