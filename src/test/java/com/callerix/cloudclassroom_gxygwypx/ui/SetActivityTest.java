/*
 * Covers the settings screen: signing out, changing the password through the screen it starts,
 * clearing cached JSON, keeping the definition and mobile-data choices, and the about screen.
 * setUp starts a fresh server and signs zhangsan in. open builds a new SetActivity and stores it
 * in screen, and text reads from that field, so text always looks at the most recently opened
 * instance. Server replies arrive asynchronously, so results shown as toasts are polled with
 * awaitToast after the toast record has been reset.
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
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the password change it opens. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private StubServer server;
    private SetActivity screen;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        signIn("zhangsan", "123456");
    }

    private SetActivity open() {
        // Replaces the earlier instance. text and changePassword read from this one from now on.
        screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the password screen from the settings, types the three passwords and confirms. */
    private ModifyPwActivity changePassword(String old, String fresh, String confirm) {
        tap(open().findViewById(R.id.rl_modify_pw));
        // The settings row starts the password screen, and the recorded Intent builds
        // ModifyPwActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        ModifyPwActivity pw = Robolectric.buildActivity(ModifyPwActivity.class, next).setup().get();
        ((EditText) pw.findViewById(R.id.et_pwd)).setText(old);
        ((EditText) pw.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) pw.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        // Clears earlier toasts so that the next recorded toast belongs to this confirm.
        ShadowToast.reset();
        tap(pw.findViewById(R.id.tv_confirm));
        return pw;
    }

    private static String awaitToast() throws Exception {
        // Polls until any toast is recorded. Callers reset first, so only a toast that arrives
        // after the reset ends the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signingOutReturnsToLoginWithTheSavedUserCleared() throws Exception {
        tap(open().findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Both the stored user bean and the application's login id are emptied.
        assertEquals("", SecurityPrefs.getInstance().getString("userbean", ""));
        assertEquals("", MyApplication.getLoginUserId());
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldIsRefused() throws Exception {
        ModifyPwActivity pw = changePassword("123456", "n3w-pass", "n3w-pass");
        assertEquals("密码修改成功", awaitToast());
        // On success the password screen finishes itself.
        assertTrue(pw.isFinishing());

        ShadowToast.reset();
        // signIn returns null when the login is refused, here because the old password no longer
        // works. Otherwise it returns the started Intent, here MainActivity.
        assertNull(signIn("zhangsan", "123456"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals(MainActivity.class.getName(), signIn("zhangsan", "n3w-pass").getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheServersMessage() throws Exception {
        // The old password given does not match, so the server's message is shown. The later
        // sign-in with the unchanged password proves nothing changed.
        changePassword("654321", "n3w-pass", "n3w-pass");
        assertEquals("原密码错误", awaitToast());
        ShadowToast.reset();
        assertEquals(MainActivity.class.getName(), signIn("zhangsan", "123456").getComponent().getClassName());
    }

    @Test
    public void aDifferingConfirmationIsRefusedWithoutARequest() throws Exception {
        // The request count before and after shows that "n3w-pass" against "n3w-pas" is refused on
        // the device without a call to the server.
        int before = server.getRequestLog().size();
        ModifyPwActivity pw = changePassword("123456", "n3w-pass", "n3w-pas");
        assertEquals(pw.getString(R.string.hint_new_old_pw_atypism), ShadowToast.getTextOfLatestToast());
        assertFalse(pw.isFinishing());
        assertEquals(before, server.getRequestLog().size());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        // Writes a 2048-byte file into the JSON directory. 2048 / 1024 = 2, shown with two
        // decimals as "2.00 KB".
        File cached = new File(MyApplication.getJsonDir(), "Recommend.json");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        open();
        assertEquals("2.00 KB", text(R.id.tv_cache_size));
        tap(screen.findViewById(R.id.rl_clear_cache));
        // Clearing finishes asynchronously. The label reads "0 M" once it is done, and the file is
        // gone.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tv_cache_size).equals("0 M");
            }
        });
        assertFalse(cached.exists());
    }

    @Test
    public void definitionAndMobileDataChoicesAreKept() throws Exception {
        open();
        assertEquals(screen.getString(R.string.set_standard), text(R.id.tv_definition));
        tap(screen.findViewById(R.id.rl_definition));
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        // Sheet item 2 stores definition 3. Reopening the screen then shows the high-definition
        // label.
        tap(sheet.getItem(2).getView());
        assertFalse(sheet.isShowing());
        assertEquals(3, (int) SecurityPrefs.getInstance().getDownloadDefinition());

        // the switch is "Wi-Fi only": turning it off allows playing and downloading on mobile data
        assertTrue(((SwitchCompat) screen.findViewById(R.id.sw_mobile)).isChecked());
        // One tap on the row turns the switch off and allows both playing and downloading on
        // mobile data.
        tap(screen.findViewById(R.id.rl_mobile));
        assertTrue(SecurityPrefs.getInstance().isMobilePlayAllowed());
        assertTrue(SecurityPrefs.getInstance().isMobileDownloadAllowed());

        // A new instance shows both choices, so they were stored and not only displayed.
        open();
        assertEquals(screen.getString(R.string.set_high_definition), text(R.id.tv_definition));
        assertFalse(((SwitchCompat) screen.findViewById(R.id.sw_mobile)).isChecked());

        tap(screen.findViewById(R.id.rl_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("版本号：1.0.0", // the manifest's versionName
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
