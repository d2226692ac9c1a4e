package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.grantManifestPermissions;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import com.callerix.cloudclassroom_gxygwypx.ShadowCustomActivityOnCrash;
import com.callerix.stubserver.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A crash anywhere in the running app: customactivityoncrash shows the crash screen, which reports it to the server. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    private StubServer server;
    private Thread.UncaughtExceptionHandler jvmHandler;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        grantManifestPermissions();
        // Kept so tearDown can restore the handler that startProcess replaces.
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * What a new process of the app does first: the system creates the providers the manifest registers, among
     * them the crash library's, which installs its handler (Robolectric does not create them; a handler an earlier
     * test left in the JVM is taken away first, as in a new process).
     */
    private void startProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().resolveContentProvider(
                app.getPackageName() + ".customactivityoncrashinitprovider", 0);
        assertNotNull("the crash library's provider is not registered", info);
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The class comes from the manifest entry, so the test uses the provider that is actually
        // registered.
        Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
    }

    /** An exception no code catches, on a thread of the app: it ends the app and starts its crash screen. */
    private Intent crash(String message) throws Exception {
        // The exception is thrown on a separate thread, so it reaches the default uncaught handler
        // and not JUnit's test thread.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        worker.start();
        // join lets the handler finish before the started activities are read.
        worker.join();
        Application app = RuntimeEnvironment.getApplication();
        // Activities started before the crash are skipped; intents are drained until the crash
        // screen turns up.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (ErrorActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no crash screen started");
    }

    @Test
    public void aCrashShowsTheCrashScreenAndItsReportReachesTheServer() throws Exception {
        startProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        // Read before the crash, so the check counts only this crash's kill.
        int kills = ShadowCustomActivityOnCrash.processKills;
        Intent error = crash("h19: a worker thread crashed");
        assertTrue(main.isFinishing());
        assertEquals(kills + 1, ShadowCustomActivityOnCrash.processKills);

        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        // The report is sent asynchronously after the crash screen starts.
        waitFor(() -> !server.getExceptionReports().isEmpty());
        Map<String, String> report = server.getExceptionReports().get(0);
        // The exception text begins with a newline, then "Android:".
        assertTrue(report.get("exception"), report.get("exception").startsWith("\nAndroid:"));
        assertTrue(report.get("exception").contains("IllegalStateException: h19: a worker thread crashed"));
        // User id 7 is zhangsan.
        assertEquals("7", report.get("user_id"));
        assertTrue(screen.isFinishing());
    }
}
