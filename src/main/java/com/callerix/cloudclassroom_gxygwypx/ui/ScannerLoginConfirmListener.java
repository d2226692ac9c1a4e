/*
 * Confirm action for a scanned-code login dialog. It posts a request whose parameters are built
 * from the activity's interfacesBean.login_checkCodeLogin value and the check code captured at
 * construction.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;

import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

class ScannerLoginConfirmListener implements DialogInterface.OnClickListener {
    final ScannerActivity activity;
    final String checkCode;

    ScannerLoginConfirmListener(ScannerActivity activity, String checkCode) {
        this.activity = activity;
        this.checkCode = checkCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 36865 and the activity are passed to post along with the parameters. The
        // dialog is dismissed only after the post call returns.
        RequestManager.getInstance().post(36865,
                RequestFactory.createQrcodeParams(activity.interfacesBean.login_checkCodeLogin, checkCode), activity);
        dialog.dismiss();
    }
}
