package com.callerix.cloudclassroom_gxygwypx;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the app's process is the test JVM: the crash library's last step after a crash (kill the
 * process, System.exit) would end the whole test run. Here it only counts the request. Registered for all tests
 * in robolectric.properties, because the library's handler, once installed, stays for the rest of the JVM.
 */
@Implements(value = CustomActivityOnCrash.class, isInAndroidSdk = false)
public class ShadowCustomActivityOnCrash {

    /**
     * Volatile: the crash handler can run off the main thread while the test thread reads the
     * count.
     */
    public static volatile int processKills;

    @Implementation
    protected static void killCurrentProcess() {
        // Counting stands in for the kill, so the JVM and the test run go on.
        processKills++;
    }
}
