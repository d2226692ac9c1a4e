/*
 * Shows a loading dialog that counts requests, so overlapping tasks do not hide it early. show()
 * raises the count while the dialog is up and dismissOne() lowers it, hiding the dialog at zero.
 * show(message, cancelable) shows without counting, and dismiss() hides the dialog at once.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;

/**
 * 等待框，支持多次设置，避免提前dismiss
 */

public class LoadingDialog {


    private Dialog dialog;

    /**
     * Number of outstanding show() calls. Reset to 0 by dismiss().
     */
    private int count;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setContentView(R.layout.layout_loading);
    }

    public void show(CharSequence message, boolean cancelable) {
        if (message != null && !TextUtils.isEmpty(message)) {
            setMessage(message);
        } else {
            // Once hidden, the text view stays hidden for this dialog. setMessage only changes its
            // text.
            dialog.findViewById(R.id.loading_tv).setVisibility(View.GONE);
        }

        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public synchronized void show() {
        if (isShowing()) {
            // For example, two show() calls give a count of 2. The first dismissOne() leaves 1 and
            // keeps the dialog up; the second hides it.
            count++;
        } else {
            // A fresh display starts at 1 even if an earlier count was left over.
            count=1;
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setMessage(CharSequence message) {
        if (dialog != null) {
            (((TextView) dialog.findViewById(R.id.loading_tv))).setText(message);
        }
    }

    public synchronized void dismissOne() {
        if (isShowing()) {
            // Keeps the count at 0 or above. A dialog shown through show(message, cancelable) has
            // count 0, so one dismissOne() hides it.
            if(count>0)count--;

            if (count<1) {
                dismiss();
            }
        } else {
            // The dialog was closed some other way, for example cancelled, so the stale count is
            // dropped.
            count=0;
        }
    }

    /**
     * Hides the dialog regardless of how many show() calls are pending.
     */
    public void dismiss() {
        count = 0;
        dialog.dismiss();
    }


}
