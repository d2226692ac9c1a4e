/*
 * Integer identifiers for the cancel and done labels, a pick error, and the saving and wait
 * messages.
 */
package com.soundcloud.android.crop;

public final class R$string {
    public static final int crop__cancel = 2131558477;
    public static final int crop__done = 2131558478;
    public static final int crop__pick_error = 2131558479;
    public static final int crop__saving = 2131558480;
    public static final int crop__wait = 2131558481;
}
