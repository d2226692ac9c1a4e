/*
 * On each tick, shows the hint plus the remaining seconds in a grey style. On finish, restores the
 * hint, the normal style and the enabled state, then calls the owner's listener.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.os.CountDownTimer;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class VerifyCountDownTimer extends CountDownTimer {
  final VerifyCodeTimer owner;
  final String text;

  VerifyCountDownTimer(VerifyCodeTimer owner, long millisInFuture, long countDownInterval,
      String text) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.text = text;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Adding 15 ms before integer division puts a reading just under a whole second on the higher
    // second: 59990 shows 60s, while 59984 shows 59s.
    owner.textView.setText(text + (millisUntilFinished + 15) / 1000 + "s");
    owner.textView.setBackgroundResource(R.drawable.tv_yzm_bg_grey);
    owner.textView.setTextColor(MyApplication.getColorRes(R.color.colorAnnotate));
  }

  @Override
  public void onFinish() {
    owner.textView.setEnabled(true);
    owner.textView.setText(text);
    owner.textView.setBackgroundResource(R.drawable.tv_yzm_bg);
    owner.textView.setTextColor(MyApplication.getColorRes(R.color.colorMainTone));
    if (owner.listener != null) {
      owner.listener.onFinish();
    }
  }
}
