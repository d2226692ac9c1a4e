/*
 * Text watcher for SubmitCommentActivity that rewrites the remaining-character hint on every edit;
 * the before and after callbacks do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

class CommentTextWatcher implements TextWatcher {
    final SubmitCommentActivity activity;

    CommentTextWatcher(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s is the whole current text, so at 120 characters the hint is formatted with 200 - 120 = 80,
     * passed as the string "80".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 剩余可输入的字数（最多 200 字）
        this.activity.tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, (200 - s.length()) + ""));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
