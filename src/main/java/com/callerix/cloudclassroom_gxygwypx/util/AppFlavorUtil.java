package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The build's flavor (channel) and the app's version.
 * The flavor comes from the system property {@code app.flavor}; without it the build is {@value #DEFAULT_FLAVOR}.
 * getFlavor(), getAppFlavor() and getChannelName() are the same value.
 */
public class AppFlavorUtil {
    public static final String DEFAULT_FLAVOR = "ccr_sipo";

    public static String getFlavor() {
        String flavor = System.getProperty("app.flavor");
        return flavor == null || flavor.trim().isEmpty() ? DEFAULT_FLAVOR : flavor.trim();
    }

    public static String getAppFlavor() {
        return getFlavor();
    }

    public static String getChannelName() {
        return getFlavor();
    }

    /** versionCode of the installed app, sent as the "version" request parameter; 0 if unknown. */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /** versionName of the installed app; "" if unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** The "software_version" request parameter: the versionName. */
    public static String getSoftwareVersion(Context context) {
        return getVersionName(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
