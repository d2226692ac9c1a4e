/*
 * Integer identifiers for the crop image view, the done and cancel buttons and their bar, plus
 * always, changing and never.
 */
package com.soundcloud.android.crop;

public final class R$id {
    public static final int always = 2131230759;
    public static final int btn_cancel = 2131230777;
    public static final int btn_done = 2131230778;
    public static final int changing = 2131230790;
    public static final int crop_image = 2131230808;
    public static final int done_cancel_bar = 2131230825;
    public static final int never = 2131231062;
}
