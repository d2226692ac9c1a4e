/*
 * When onFinish is called, it sets the activity's tvSendCode label back to the set_send_code
 * string, so the send-code text shows again after the countdown.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.OnTimerFinishListener;

class RetrievePwCodeSendTextCallback implements OnTimerFinishListener {
    final RetrievePwCodeActivity activity;

    RetrievePwCodeSendTextCallback(RetrievePwCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.tvSendCode.setText(activity.getString(R.string.set_send_code));
    }
}
