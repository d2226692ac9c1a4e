package com.callerix.cloudclassroom_gxygwypx.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * 系统版本
     *
     * @return 系统版本
     */
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        // Model and brand come from the manufacturer, so their format varies between devices.
        return Build.MODEL;
    }

    /**
     * 品牌
     *
     * @return 品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
