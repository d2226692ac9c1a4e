/*
 * Callback that VerifyCountDownTimer calls when its countdown finishes.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

public interface OnTimerFinishListener {
    void onFinish();
}
