/*
 * Waits for the TextView's next global layout, then replaces its text with the result of
 * TextWrapUtil.wrapText.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 监听TextView的layout以更新文本
 */

final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextView textView;

    TextLayoutListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = textView.getViewTreeObserver();
        // Removed first so that the setText below, which can trigger another layout, does not run
        // this callback again.
        obs.removeOnGlobalLayoutListener(this);
        String wrappedText = TextWrapUtil.wrapText(textView);
        if (!TextUtils.isEmpty(wrappedText)) {
            textView.setText(wrappedText);
        }
    }
}
