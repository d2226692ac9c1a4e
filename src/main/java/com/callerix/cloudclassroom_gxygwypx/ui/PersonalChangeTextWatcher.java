/*
 * Calls the activity's updateDeleteVisibility whenever the watched text changes; the before and
 * after hooks do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalChangeTextWatcher implements TextWatcher {
    final PersonalChangeActivity activity;

    PersonalChangeTextWatcher(PersonalChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit, including programmatic setText calls, since TextWatcher callbacks
        // fire for those too.
        this.activity.updateDeleteVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
