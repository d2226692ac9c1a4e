/*
 * Runs on a worker thread. It gets the certificate image through the activity and hands the cached
 * path, together with the target path, to copyFile.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Handler;
import android.os.Looper;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

/**
 * 后台线程：下载证书原图，复制到 filePath（复制完成后 copyFile 会提示保存位置）。
 */
class CertificateSaveRunnable implements Runnable {
    final CertificateActivity activity;
    final String filePath;

    CertificateSaveRunnable(CertificateActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // A null path means the download produced no file; any other value goes on to copyFile.
        String cachePath = activity.downloadCertificateImage(activity.certificate.certificate_url);
        if (cachePath != null) {
            activity.copyFile(cachePath, filePath);
        } else {
            // The error toast is posted to the main looper because this code is not on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(activity.getString(R.string.hint_save_photo_error));
                }
            });
        }
    }
}
