/*
 * Wraps a non-cancelable Dialog built once in the constructor: a spinner above a message TextView
 * on a translucent dark panel. show updates the text and opens the dialog only when it is not
 * already open, so repeated calls just change the message. isLoading and dismiss both read the
 * same showing state, and dismiss does nothing when the dialog is closed.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal "loading" dialog: a spinner with an optional message.
 */
public class LoadingCustom {
    private final Dialog dialog;
    private final TextView messageView;

    public LoadingCustom(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor an outside tap closes it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 16 dp rounded to pixels (32 px at density 2.0). The message gets half of that as its top
        // gap.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));

        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);

        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background shows only the dark panel, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog with {@code message} under the spinner (no text if empty). */
    public void show(String message) {
        messageView.setText(message);
        // GONE instead of INVISIBLE makes an empty or null message take no space, leaving only the
        // spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Skipping show() on an open dialog means a second call changes only the text.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isLoading() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
