/*
 * Checks the profile screen and its editors against a fresh stub server with a user signed in.
 * profile() builds the screen and waits until the user detail has filled it. edit() taps a row and
 * builds the PersonalChangeActivity that row started. Valid email and mobile edits are saved and
 * then shown by a newly built profile. Malformed values only toast, keep the editor open and send
 * no user request. ModifyInfoActivity shows and clears its one field from intent extras alone.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Kept so the refusal test can read the request log.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        signIn("zhangsan", "123456");
    }

    /** The profile screen once user_detail has answered. */
    private PersonalInfoActivity profile() throws Exception {
        final PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // tv_1 serves as a readiness probe: it stays empty until the detail request
                // answers.
                return text(screen, R.id.tv_1).length() > 0;
            }
        });
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the profile and opens the edit screen it starts. */
    private PersonalChangeActivity edit(PersonalInfoActivity screen, int row) {
        // The tap only records the started intent, which is then built into a real editor. Each
        // call consumes the next started intent, so every call must directly follow its own tap.
        tap(screen.findViewById(row));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalChangeActivity.class, next).setup().get();
    }

    @Test
    public void aChangedEmailAndMobileShowOnTheProfile() throws Exception {
        PersonalInfoActivity screen = profile();
        assertEquals("市委组织部", text(screen, R.id.tv));
        assertEquals("张三", text(screen, R.id.tv_2));

        // rl_info8 opens the email editor, prefilled with the stored address.
        final PersonalChangeActivity email = edit(screen, R.id.rl_info8);
        assertEquals("zhangsan@example.com", text(email, R.id.et_info));
        ((EditText) email.findViewById(R.id.et_info)).setText("zs@new.example.com");
        tap(email.findViewById(R.id.tv_right));
        // Both editors stay alive together, and the wait below lets their saves finish in either
        // order.
        final PersonalChangeActivity mobile = edit(screen, R.id.rl_info9);
        ((EditText) mobile.findViewById(R.id.et_info)).setText("13911112222");
        tap(mobile.findViewById(R.id.tv_right));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each editor finishes itself only after its save has gone through.
                return email.isFinishing() && mobile.isFinishing();
            }
        });

        // a new profile screen shows what the server now holds
        PersonalInfoActivity again = profile();
        assertEquals("zs@new.example.com", text(again, R.id.tv_8));
        assertEquals("13911112222", text(again, R.id.tv_9));
    }

    @Test
    public void malformedEmailOrMobileIsRefusedWithoutARequest() throws Exception {
        PersonalInfoActivity screen = profile();
        // The size is taken before the edits, so the loop below inspects only requests made by
        // these taps.
        int before = server.getRequestLog().size();
        PersonalChangeActivity email = edit(screen, R.id.rl_info8);
        ((EditText) email.findViewById(R.id.et_info)).setText("zhangsan.example.com");
        tap(email.findViewById(R.id.tv_right));
        // The value has no at sign, so validation answers with the email format hint.
        assertEquals(email.getString(R.string.hint_email_format), ShadowToast.getTextOfLatestToast());

        PersonalChangeActivity mobile = edit(screen, R.id.rl_info9);
        ((EditText) mobile.findViewById(R.id.et_info)).setText("1391111");
        tap(mobile.findViewById(R.id.tv_right));
        // Seven digits are refused with the phone hint.
        assertEquals(mobile.getString(R.string.phone_not), ShadowToast.getTextOfLatestToast());
        // A refused value leaves its editor open.
        assertFalse(email.isFinishing() || mobile.isFinishing());
        for (String request : server.getRequestLog().subList(before, server.getRequestLog().size())) {
            // Fails on any method followed by /mobile/user, with or without a query.
            // /mobile/user_detail does not match, because the path must end at "user" or continue
            // with a question mark.
            assertFalse(request, request.matches("\\w+ /mobile/user(\\?.*)?"));
        }
    }

    @Test
    public void theSingleFieldEditorShowsItsFieldAndClearsIt() throws Exception {
        // The title and info extras alone fill the title bar and the field; no server request is
        // involved.
        ModifyInfoActivity screen = Robolectric.buildActivity(ModifyInfoActivity.class,
                new Intent().putExtra("title", "真实姓名").putExtra("info", "张三")).setup().get();
        assertEquals("真实姓名", text(screen, R.id.tv_title_bar));
        assertEquals("张三", text(screen, R.id.tv_user_info));
        // iv_delete empties the field, and tv_right then finishes the screen even though the text
        // is empty.
        tap(screen.findViewById(R.id.iv_delete));
        assertEquals("", text(screen, R.id.tv_user_info));
        tap(screen.findViewById(R.id.tv_right));
        assertTrue(screen.isFinishing());
    }
}
