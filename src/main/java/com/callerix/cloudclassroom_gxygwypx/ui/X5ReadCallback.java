/*
 * Reader callback for the TbsReaderView in X5ReadActivity, whose handler ignores every action type
 * and argument it receives.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.tencent.smtt.sdk.TbsReaderView;

class X5ReadCallback implements TbsReaderView.ReaderCallback {
    final X5ReadActivity activity;

    X5ReadCallback(X5ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object arg1, Object arg2) {
    }
}
