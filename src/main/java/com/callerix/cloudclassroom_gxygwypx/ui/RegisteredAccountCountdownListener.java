/*
 * When the send-code timer reports it has finished, resets the activity's tvSendCode label to the
 * set_send_code string resource.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.OnTimerFinishListener;

class RegisteredAccountCountdownListener implements OnTimerFinishListener {
    final RegisteredAccountActivity activity;

    RegisteredAccountCountdownListener(RegisteredAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.tvSendCode.setText(R.string.set_send_code);
    }
}
