/*
 * Tests the phone registration screen against a fresh stub server. Each test opens the screen from
 * the login screen's register entry, fills fields by id and taps the send-code and register
 * buttons. Server answers appear as toasts, so requestCode and register clear Robolectric's toast
 * record first and then poll until a new toast shows. openFromLogin and awaitToast are static so
 * that the other screen tests reuse them. The countdown test advances the main looper by simulated
 * time instead of sleeping.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with a phone number and an SMS code, from the login screen's register entry. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredAccountActivityTest {

    /**
     * This is the number that gets registered; the refusal test uses 13800000001 as the number
     * that is already taken.
     */
    private static final String PHONE = "13912345678";

    private StubServer server;
    private RegisteredAccountActivity screen;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
    }

    /** The login screen (once it has the interface document) and the screen its entry starts. */
    static Intent openFromLogin(int entryId) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StringUtil.getInterfacesBean().login != null;
            }
        });
        tap(login.findViewById(entryId));
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Returns the latest toast once there is one. Callers reset ShadowToast first, or an older
     * toast would end the wait at once.
     */
    static String awaitToast() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    private void open() throws Exception {
        Intent intent = openFromLogin(R.id.login_registered_account);
        assertEquals(RegisteredAccountActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(RegisteredAccountActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private TextView sendCode() {
        return (TextView) screen.findViewById(R.id.tv_send_code);
    }

    /** Types the number and asks for a code; hands back the stand-in's answer shown as a toast. */
    private String requestCode(String phone) throws Exception {
        type(R.id.et_user_phone, phone);
        // Clearing toasts before the tap makes awaitToast wait for this request's own answer.
        ShadowToast.reset();
        tap(sendCode());
        return awaitToast();
    }

    private String register(String code) throws Exception {
        type(R.id.et_user_code, code);
        type(R.id.et_username, "赵六");
        type(R.id.et_pwd, "pass99");
        ShadowToast.reset();
        tap(screen.findViewById(R.id.tv_registered));
        return awaitToast();
    }

    @Test
    public void registeringWithTheIssuedCodeLetsTheNewUserSignIn() throws Exception {
        open();
        assertEquals("验证码已发送", requestCode(PHONE));
        // The code is read from the server's record of issued codes, so the test never relies on
        // its value.
        assertEquals("注册成功", register(server.getSmsCode(PHONE)));
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a new account has not chosen its interests yet
        Intent next = signIn(PHONE, "pass99");
        // Signing in with the new password leads to the interest screen rather than the main
        // screen.
        assertEquals(LearnInterestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsThenOffersANewCode() throws Exception {
        open();
        requestCode(PHONE);
        // The label starts at 60 as soon as the request is answered, and the button stays disabled
        // during the countdown.
        assertEquals("重新发送60s", sendCode().getText().toString());
        assertFalse(sendCode().isEnabled());

        // a tap while it counts asks for nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送30s", sendCode().getText().toString());
        // Comparing the request log size before and after the tap proves that the counting button
        // sends nothing.
        int before = server.getRequestLog().size();
        tap(sendCode());
        assertEquals(before, server.getRequestLog().size());

        // 30 plus 31 seconds makes 61, one second past the 60-second countdown, so the label is
        // back to its default text and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(screen.getString(R.string.set_send_code), sendCode().getText().toString());
        assertTrue(sendCode().isEnabled());
        assertEquals("验证码已发送", requestCode(PHONE));
    }

    @Test
    public void theServerRefusesATakenNumberAndAWrongCode() throws Exception {
        open();
        assertEquals("该手机号已注册", requestCode("13800000001"));
        // No code is stored for a number the server refused.
        assertNull(server.getSmsCode("13800000001"));

        // the button counts down even when the server refused the number
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        requestCode(PHONE);
        // This picks a code that cannot match the issued one: 111111 if the issued code is 000000,
        // and 000000 otherwise.
        assertEquals("验证码错误", register("000000".equals(server.getSmsCode(PHONE)) ? "111111" : "000000"));
        assertFalse(screen.isFinishing());
        // A wrong code leaves the server with no user for the number.
        assertNull(server.findUser(PHONE));
    }

    @Test
    public void theFormRefusesAWrongNumberAndEmptyFieldsWithoutARequest() throws Exception {
        open();
        int before = server.getRequestLog().size();
        // Seven digits fail the local phone check, so the error toast appears without any request.
        type(R.id.et_user_phone, "1391234");
        tap(sendCode());
        assertEquals(screen.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());

        type(R.id.et_user_phone, PHONE);
        type(R.id.et_user_code, "123456");
        type(R.id.et_pwd, "pass99");
        // The user name field is left empty, so the register button reports itself not clickable.
        // The tap still produces the empty-fields toast, and no request is sent.
        assertFalse(screen.findViewById(R.id.tv_registered).isClickable());
        tap(screen.findViewById(R.id.tv_registered));
        assertEquals(screen.getString(R.string.hint_content_no_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getRequestLog().size());
        assertFalse(screen.isFinishing());
    }
}
