/*
 * Single integer identifier for the height of the crop button bar.
 */
package com.soundcloud.android.crop;

public final class R$dimen {
    public static final int crop__bar_height = 2131099737;
}
