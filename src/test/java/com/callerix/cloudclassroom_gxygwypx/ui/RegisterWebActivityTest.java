/*
 * Drives the web registration screen under the ccr_wjb flavor. setUp selects the flavor through a
 * system property, opens the login screen's register entry, builds the started activity from its
 * Intent and keeps the WebView's Robolectric shadow. The tests then act on that shadow directly,
 * calling the JavaScript bridge, the download listener and the chrome client's file chooser, and
 * check what the activity does in response. The flavor property is process-wide, so tearDown
 * clears it so it does not carry into later tests.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.ui.RegisteredAccountActivityTest.openFromLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.AppTestSupport;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web registration page that the login screen opens for the flavor ccr_wjb. */
@RunWith(RobolectricTestRunner.class)
public class RegisterWebActivityTest {

    private StubServer server;
    private RegisterWebActivity screen;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshServer();
        // The flavor has to be set before the login screen is built, because the Intent taken from
        // the register entry is checked right after and must name the web screen under this
        // flavor.
        System.setProperty("app.flavor", "ccr_wjb");
        Intent intent = openFromLogin(R.id.login_registered_account);
        assertEquals(RegisterWebActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(RegisterWebActivity.class, intent).setup().get();
        web = shadowOf((WebView) screen.findViewById(R.id.webView));
    }

    @After
    public void tearDown() {
        System.clearProperty("app.flavor");
    }

    @Test
    public void theLoginEntryOpensTheRegistrationPageAndItsBridgeClosesIt() throws Exception {
        // The expected address is the server's field named register_input, so the assertion
        // follows whatever URL the fresh server hands out.
        assertEquals(server.fieldUrl("register_input"), web.getLastLoadedUrl());
        assertEquals("注册账号", ((TextView) screen.findViewById(R.id.tv_title_bar)).getText().toString());

        // the page calls android_callback.call() once the server has registered the user
        ((RegisterWebJsBridge) web.getJavascriptInterface("android_callback")).call();
        // Finishing the screen is the only effect of the bridge call that is checked here.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDownloadOpensInTheBrowserAndTheFileChooserHandsBackThePickedImage() throws Exception {
        String file = server.baseUrl() + "/files/doc/form.pdf";
        // The user agent and content disposition are empty and the length is 10; only the URL is
        // expected to reach the ACTION_VIEW Intent.
        web.getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(file, browser.getDataString());

        // A one-element array lets the anonymous callback store the picked URIs, because a local
        // captured by an inner class must be effectively final.
        final Uri[][] picked = new Uri[1][];
        web.getWebChromeClient().onShowFileChooser((WebView) screen.findViewById(R.id.webView),
                new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        picked[0] = value;
                    }
                }, null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser was started for a result, and receiveResult feeds a RESULT_OK Intent with
        // one content URI back to the activity, which must hand it to the callback as a
        // one-element array.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        assertEquals("content://media/external/images/media/5", picked[0][0].toString());
    }
}
