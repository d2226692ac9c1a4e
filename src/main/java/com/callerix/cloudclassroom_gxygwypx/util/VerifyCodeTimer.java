/*
 * Disables a TextView and counts down on it through VerifyCountDownTimer, which reads textView and
 * listener from this object.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer {
    TextView textView;
    OnTimerFinishListener listener;
    private CountDownTimer timer;

    public VerifyCodeTimer(TextView textView, String hint, int countDownDuration, int countDownInterval) {
        this.textView = textView;
        // Arguments are in seconds: 60 and 1 give a total of 60000 ms and a 990 ms tick.
        this.timer = new VerifyCountDownTimer(this, countDownDuration * 1000, countDownInterval*1000-10, hint);
    }


    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            // Cancelling skips onFinish, so the TextView stays disabled and the listener is not
            // called.
            timer.cancel();
        }
        timer = null;
    }

    public void setOnTimerFinishListener(OnTimerFinishListener l) {
        this.listener = l;
    }
}
