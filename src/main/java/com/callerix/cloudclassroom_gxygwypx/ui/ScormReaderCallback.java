/*
 * Reader callback for the SCORM reader screen. Its onCallBackAction is empty, so every action the
 * reader view reports is accepted and ignored.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.tencent.smtt.sdk.TbsReaderView.ReaderCallback;

class ScormReaderCallback implements ReaderCallback {
    final ScormX5ReaderActivity activity;

    ScormReaderCallback(ScormX5ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }
}
