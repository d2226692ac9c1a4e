/*
 * The main-thread step after a certificate copy. It checks that the file at newPath exists, then
 * requests a media scan and shows the success text with the path appended.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.net.Uri;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

import java.io.File;

/**
 * 主线程：证书图片已保存，通知图库并提示保存位置。
 */
class CertificateSaveToastRunnable implements Runnable {
    final CertificateActivity activity;
    final String newPath;

    CertificateSaveToastRunnable(CertificateActivity activity, String newPath) {
        this.activity = activity;
        this.newPath = newPath;
    }

    @Override
    public void run() {
        File file = new File(newPath);
        // A missing file is reported as a save error, and no scan is requested.
        if (!file.exists()) {
            ToastUtil.showToast(activity.getString(R.string.hint_save_photo_error));
            return;
        }
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system to index this single file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showToast(activity.getString(R.string.hint_save_photo_success) + newPath);
    }
}
