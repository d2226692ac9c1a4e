/*
 * Switch listener on the settings screen. It writes the inverse of the switch state to both the
 * mobile_download and mobile_play preferences.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.CompoundButton;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

class SetDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetActivity activity;

    SetDownloadSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Turning the switch on saves false under both keys, and turning it off saves true, so
        // both keys always hold the same value.
        SecurityPrefs.getInstance().saveBoolean("mobile_download", !isChecked);
        SecurityPrefs.getInstance().saveBoolean("mobile_play", !isChecked);
    }
}
