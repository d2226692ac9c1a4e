package com.callerix.cloudclassroom_gxygwypx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * What the tests share: one stand-in server for the whole run (its data reloaded for each test), the setting
 * that points the app's hosts at it, and waiting for xUtils' requests while the main looper is idled.
 */
public final class AppTestSupport {

    /**
     * Kept for the whole JVM so every test reuses one server; only its start and stop run per
     * test.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The stand-in server with its data as loaded from data.json; the app's singletons start empty. */
    public static synchronized StubServer freshServer() throws Exception {
        // A restart reuses the port the server had, so its base URL stays the same from test to
        // test.
        int port = 0;
        if (server != null) {
            port = server.getPort();
            server.releaseFiles();
            server.stop();
        } else {
            server = new StubServer();
        }
        server.start(port);
        // Set after start so baseUrl carries the bound port.
        System.setProperty("app.server", server.baseUrl());
        // Cleared so the next getInstance builds anew; otherwise prefs and a toast from the last
        // test would carry over.
        resetStatic(SecurityPrefs.class, "instance");
        resetStatic(ToastUtil.class, "toast");
        return server;
    }

    /** Grants what the manifest asks for, as a phone does at install and when the user allows it. */
    public static void grantManifestPermissions() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /** Idles the main looper until the condition holds (requests run on xUtils' threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time: requests run on real threads, which simulated looper
        // time does not move.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // A short real sleep lets the request threads post back; idle() returns at once on an
            // empty queue.
            Thread.sleep(20);
        }
    }

    /** Signs in through the login screen as a user types it, and hands back the screen it opens. */
    public static Intent signIn(String username, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the interfaces bean to hold its login entry, which the tap on login needs.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StringUtil.getInterfacesBean().login != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset(); // only the answer to this sign-in counts
        login.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either outcome ends the wait: success finishes the screen, failure shows a
                // toast.
                return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Null when the sign-in failed and no screen was started.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Taps a view, then lets the main looper run: ButterKnife's click listeners ignore every tap until then. */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife takes no click until the last one has posted back; a test that ended right after a click leaves that pending. */
    public static void allowClicks() throws Exception {
        // The flag is static on the library class, so one reset covers every listener; reflection
        // because it is not public.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A page as the stand-in serves it (Robolectric's WebView loads nothing). */
    public static String fetchPage(String url) throws Exception {
        // The "\A" delimiter makes next() return the whole body as one token; an empty body throws
        // NoSuchElementException.
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Nulls a static field; only for fields that are not final.
     */
    static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
