/*
 * Checks the launch and login flow. launch builds the welcome screen, waits until it is finishing
 * and returns the intent it started, while signIn returns the intent that login leads to, or null
 * when the user stays on login. The tests cover a first launch going to login, a saved user going
 * straight to the main screen, server refusals shown as toasts with nothing saved, and an empty
 * password refused locally with no login request reaching the server. Each test starts from
 * freshServer with manifest permissions granted.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.AppTestSupport;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Kept so the request log can be read when checking that no login call was made.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        AppTestSupport.grantManifestPermissions();
    }

    private Intent launch() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The started intent is read only after the welcome screen is finishing, by which point it
        // has chosen and started its next screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.isFinishing();
            }
        });
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static void assertNoDialogShowing() {
        // getShownDialogs also holds dialogs that were shown and then dismissed, so each one is
        // checked for isShowing instead of requiring an empty list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInOpensTheMainScreenAndKeepsTheUser() throws Exception {
        Intent next = signIn("zhangsan", "123456");
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login keeps user id 7 in application state.
        assertEquals("7", MyApplication.getLoginUserId());

        // next start: the saved user goes straight to the main screen
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        Intent next = signIn("zhangsan", "wrong");
        assertEquals(null, next);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login stores nothing under userbean, so the lookup falls back to its default.
        assertEquals("", SecurityPrefs.getInstance().getString("userbean", ""));
        assertNoDialogShowing(); // the user can try again
    }

    @Test
    public void disabledAccountIsRefusedWithItsMessage() throws Exception {
        // A disabled account also yields no next screen; only the server's message differs.
        assertEquals(null, signIn("wangwu", "123456"));
        assertEquals("该账号已被停用，请联系管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The log size is taken before the tap so that only the requests this click makes are
        // checked below.
        int before = server.getRequestLog().size();
        ((EditText) login.findViewById(R.id.et_username)).setText("zhangsan");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.hint_login_no_empty), ShadowToast.getTextOfLatestToast());
        assertNoDialogShowing();
        // No request made after the tap may hit the login path, since the password field was left
        // empty.
        for (String request : server.getRequestLog().subList(before, server.getRequestLog().size())) {
            assertTrue(request, !request.contains("/mobile/login"));
        }
    }
}
