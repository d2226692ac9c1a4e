/*
 * Opens DialogActivity with a type extra and checks the latest Robolectric dialog it shows: its
 * title and message, what confirm and cancel do to the stored mobile_play flag, and that the
 * activity finishes either way. Each test first calls freshServer; the returned server is not
 * kept.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dialog screen: the mobile-network warning for playing (501) or downloading (502), answered and closed. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
    }

    private DialogActivity open(int type) {
        // The intent is built directly with the type extra, and setup() takes the activity through
        // create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    @Test
    public void confirmingTheDownloadWarningAllowsMobileDataAndCloses() throws Exception {
        DialogActivity screen = open(502);
        // The warning is a Dialog shown by the activity, so it is read through ShadowDialog, not
        // through the activity's own views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.kindly_reminder), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(screen.getString(R.string.hint_mobile_network_download),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        tap(dialog.findViewById(R.id.confirm_btn));
        assertFalse(dialog.isShowing());
        // Confirming the download warning (502) sets the same mobile_play key that the play test
        // reads. It also clears the static isDialogShowing flag.
        assertTrue(SecurityPrefs.getInstance().getBoolean("mobile_play", false));
        assertTrue(screen.isFinishing());
        assertFalse(DialogActivity.isDialogShowing());
    }

    @Test
    public void cancellingThePlayWarningLeavesTheSettingAndCloses() throws Exception {
        DialogActivity screen = open(501);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.hint_mobile_network_player),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.cancel_btn));
        assertFalse(dialog.isShowing());
        // The default is false, so this only proves that cancel did not set the flag to true.
        assertFalse(SecurityPrefs.getInstance().getBoolean("mobile_play", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anyOtherTypeClosesAtOnce() {
        // A type that is neither 501 nor 502 leaves the activity already finishing once setup
        // returns.
        assertTrue(open(7).isFinishing());
    }
}
