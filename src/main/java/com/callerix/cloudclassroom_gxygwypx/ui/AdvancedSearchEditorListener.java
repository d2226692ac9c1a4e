/*
 * Handles the keyboard action key of the search field: on the search action it hides the soft
 * keyboard and then runs AdvancedSearchActivity.search, and it leaves any other action alone.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AdvancedSearchEditorListener implements TextView.OnEditorActionListener {
    final AdvancedSearchActivity activity;

    AdvancedSearchEditorListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; returning true consumes it, and returning false lets
        // other actions get their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏键盘
            ((InputMethodManager) activity.etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 搜索
            activity.search();
            return true;
        }
        return false;
    }
}
