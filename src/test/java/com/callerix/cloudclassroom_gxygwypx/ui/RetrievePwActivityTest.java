/*
 * Tests password retrieval in two steps. The first is the code screen opened from the login
 * screen's forgot-password entry, and the second is the new-password screen built from the Intent
 * the code screen starts on its next button. setPassword keeps that Intent in pwIntent so a test
 * can deliver a result for it back to the code screen. Server answers come back as toasts, awaited
 * through the register tests' helpers, and the server's stored password shows whether the change
 * took effect. One test switches the flavor property to retrieval by e-mail, and tearDown clears
 * the property after every test.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.RegisteredAccountActivityTest.awaitToast;
import static com.callerix.cloudclassroom_gxygwypx.ui.RegisteredAccountActivityTest.openFromLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Retrieving a forgotten password: the code screen from the login screen's entry, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwActivityTest {

    private StubServer server;
    private RetrievePwCodeActivity codeScreen;
    private Intent pwIntent;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.flavor");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void openCodeScreen() throws Exception {
        Intent intent = openFromLogin(R.id.tv_forget_password);
        assertEquals(RetrievePwCodeActivity.class.getName(), intent.getComponent().getClassName());
        codeScreen = Robolectric.buildActivity(RetrievePwCodeActivity.class, intent).setup().get();
    }

    /** Asks for a code for the account on the code screen and hands back the answer. */
    private String requestCode(String account) throws Exception {
        type(codeScreen, R.id.et_user_phone, account);
        // The reset makes awaitToast wait for this answer and not for an earlier toast.
        ShadowToast.reset();
        tap(codeScreen.findViewById(R.id.tv_send_code));
        return awaitToast();
    }

    /**
     * The wait polls because the password screen finishes only after the server has answered.
     */
    private static void awaitFinish(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Goes on with the code to the password screen and confirms the two passwords there. */
    private RetrievePwActivity setPassword(String code, String password, String confirm) {
        type(codeScreen, R.id.et_user_code, code);
        tap(codeScreen.findViewById(R.id.tv_next));
        // Kept in a field so the test can later return the password screen's result to the code
        // screen.
        pwIntent = shadowOf(codeScreen).getNextStartedActivity();
        // The next button sends no request. The code is checked only when the password is
        // confirmed, as the wrong-code test shows through its toast.
        RetrievePwActivity screen = Robolectric.buildActivity(RetrievePwActivity.class, pwIntent).setup().get();
        type(screen, R.id.et_new_pwd, password);
        type(screen, R.id.et_confirm_pwd, confirm);
        // Toasts are reset before confirming, so each test reads the confirm step's own answer.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.tv_confirm));
        return screen;
    }

    @Test
    public void retrievingThePasswordLetsTheNewOneSignIn() throws Exception {
        openCodeScreen();
        assertEquals("验证码已发送", requestCode("13800000001"));
        RetrievePwActivity screen = setPassword(server.getSmsCode("13800000001"), "newpw1", "newpw1");
        awaitFinish(screen);
        // On success the password screen sets RESULT_OK and also starts the login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the code screen hands the result on to the login screen and closes
        shadowOf(codeScreen).receiveResult(pwIntent, Activity.RESULT_OK, null);
        assertTrue(codeScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).getResultCode());

        // The old password no longer signs in, so signIn returns null, while the new one reaches
        // the main screen.
        assertNull(signIn("zhangsan", "123456"));
        assertEquals(MainActivity.class.getName(), signIn("zhangsan", "newpw1").getComponent().getClassName());
    }

    @Test
    public void theFlavorCcrWjbRetrievesByEmail() throws Exception {
        // Set before the code screen is opened so that the screen is built for the e-mail flavor.
        System.setProperty("app.flavor", "ccr_wjb");
        openCodeScreen();
        int before = server.getRequestLog().size();
        // Nothing has been typed yet, so the empty field fails the local e-mail format check and
        // no request is sent.
        tap(codeScreen.findViewById(R.id.tv_send_code));
        assertEquals(codeScreen.getString(R.string.hint_email_format), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getRequestLog().size());

        assertEquals("验证码已发送", requestCode("lisi@example.com"));
        // Codes are stored under the address they were sent to.
        RetrievePwActivity screen = setPassword(server.getSmsCode("lisi@example.com"), "newpw2", "newpw2");
        awaitFinish(screen);
        // The password is read from user lisi, which shows that the server ties this address to
        // that account.
        assertEquals("newpw2", server.findUser("lisi").get("password"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        openCodeScreen();
        requestCode("13800000001");
        // This picks a code that cannot match the issued one: 111111 if the issued code is 000000,
        // and 000000 otherwise.
        String wrong = "000000".equals(server.getSmsCode("13800000001")) ? "111111" : "000000";
        RetrievePwActivity screen = setPassword(wrong, "newpw1", "newpw1");
        assertEquals("验证码错误", awaitToast());
        assertFalse(screen.isFinishing());
        // zhangsan still has the password 123456 after the code was refused.
        assertEquals("123456", server.findUser("zhangsan").get("password"));
    }

    @Test
    public void theFormsRefuseAWrongNumberAndMismatchedPasswordsWithoutARequest() throws Exception {
        openCodeScreen();
        int before = server.getRequestLog().size();
        // In the default flavor an e-mail address fails the local phone check.
        type(codeScreen, R.id.et_user_phone, "zhangsan@example.com");
        tap(codeScreen.findViewById(R.id.tv_send_code));
        assertEquals(codeScreen.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());

        // No code was ever requested, and the two passwords differ, so the screen refuses them
        // itself without reaching the server.
        RetrievePwActivity screen = setPassword("123456", "newpw1", "newpw9");
        assertEquals(screen.getString(R.string.hint_new_old_pw_atypism), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, server.getRequestLog().size());
    }
}
