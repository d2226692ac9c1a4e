package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's themed dialog; {@link EditDialogBuilder} fills in its content.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
