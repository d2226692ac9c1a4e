/*
 * Keyboard action handler for the search field. On the search action it hides the soft keyboard,
 * copies the field text into the activity's keyword, saves a non-empty keyword to history and
 * reloads results with 0.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the text view keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;

        InputMethodManager imm = (InputMethodManager) activity.edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        activity.keyword = activity.edSearch.getText().toString();

        // An empty keyword still runs loadData(0); only the history save is skipped.
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.saveSearchHistory(activity.keyword);
        }
        activity.loadData(0);
        return true;
    }
}
