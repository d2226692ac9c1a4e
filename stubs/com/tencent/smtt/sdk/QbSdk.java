/*
 * A small stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk), written for this project; not the
 * maker's code. TBS is a browser/document/video engine; this stand-in has no engine: it keeps the
 * settings the app makes and reports at once that the X5 core is not used (the system WebView is).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    private static boolean downloadWithoutWifi;

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core true when the X5 core was loaded, false when the system WebView is used */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    /** Whether the app allowed engine downloads over mobile data (nothing is downloaded here). */
    public static boolean isDownloadWithoutWifi() {
        return downloadWithoutWifi;
    }

    /** Nothing to load: tells the callback (when given) that the system WebView is in use. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
