/*
 * Handles the keyboard's search action in the search box: it hides the soft keyboard and reads the
 * keyword, then either shows a hint toast for the current tab or starts a fresh search.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

class VariedSearchEditorActionListener implements TextView.OnEditorActionListener {
    final VariedSearchActivity activity;

    VariedSearchEditorActionListener(VariedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME "search" action.
        if (actionId != 3) {
            // Returning false lets any other IME action get its default handling.
            return false;
        }
        ((InputMethodManager) this.activity.edSearch.getContext().getSystemService("input_method")).hideSoftInputFromWindow((this.activity.getCurrentFocus()).getWindowToken(), 2);
        this.activity.keyword = this.activity.edSearch.getText().toString();
        if (TextUtils.isEmpty(this.activity.keyword)) {
            VariedSearchActivity variedSearchActivity;
            if (this.activity.tabIndex == 0) {
                variedSearchActivity = this.activity;
            } else {
                variedSearchActivity = this.activity;
            }
            // Tab 0 gets the course hint and any other tab the subject hint, matching the hints
            // VariedSearchTypeListener sets.
            ToastUtil.showToast(variedSearchActivity.getString(this.activity.tabIndex == 0 ? R.string.tv_hint_course_search : R.string.tv_hint_subject_search));
        } else {
            // The keyword was already copied into the activity, so clearing the box leaves the
            // search term intact.
            this.activity.edSearch.setText("");
            // Paging restarts at page 1 before the search runs.
            this.activity.page = 1;
            this.activity.search(0);
        }
        // Returning true consumes the action whether a search ran or only a toast was shown.
        return true;
    }
}
