/*
 * Covers the background checks a main-tab screen runs when made, seen from outside. A server under
 * maintenance makes MainActivity start the maintenance page. A user status the server refuses
 * sends the app back to login with the saved user cleared. UpdateChecker.fetchInterfaces replaces
 * the stored interfaces document and the addresses ApiUrls holds. mainScreenStarts drains every
 * intent MainActivity started on each poll and keeps the one for the wanted class, because other
 * screens may be started too.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MaintenancePageActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks each screen of the main tabs runs in the background when it is made (BaseFragment). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the main screen with the intent login started and waits until it starts the given screen. */
    private Intent mainScreenStarts(Intent fromLogin, Class<? extends Activity> screen) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLogin).setup().get();
        final String wanted = screen.getName();
        // A one-element array lets the lambda hand back its result, since locals it captures must
        // be effectively final.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each getNextStartedActivity call removes one intent, so the loop empties the queue;
            // intents for other classes are discarded.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (wanted.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void maintenanceOnTheServerOpensTheMaintenancePageWithTheServersPage() throws Exception {
        // Turned on before the main screen is built, so its first check already sees maintenance.
        server.setUnderConstruction(true);
        Intent maintenance = mainScreenStarts(signIn("zhangsan", "123456"), MaintenancePageActivity.class);

        MaintenancePageActivity page = Robolectric.buildActivity(MaintenancePageActivity.class, maintenance).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The page loads the under_construction_url address from the server's interfaces document.
        assertEquals(server.fieldUrl("under_construction_url"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anAccountTheServerNoLongerAcceptsIsSignedOutToTheLoginScreen() throws Exception {
        Intent fromLogin = signIn("zhangsan", "123456");
        // Set after signIn so the login succeeds and only the later status check refuses the
        // account.
        server.setUserStatus(7, 0, "该账号已被停用，请联系管理员");
        Intent login = mainScreenStarts(fromLogin, LoginActivity.class);

        // CLEAR_TASK removes the main screen from the back stack, so going back cannot return to
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SecurityPrefs.getInstance().getString("userbean", ""));
        assertEquals("该账号已被停用，请联系管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInterfaceDocumentIsFetchedAgainAndStored() throws Exception {
        // Seeds an old document pointing recommend elsewhere, and refresh loads it into ApiUrls,
        // so the fetch has a value to replace.
        SecurityPrefs.getInstance().saveString("interfaceJson",
                "{\"status\":1,\"interfaces\":{\"recommend\":\"http://old.example/mobile/recommend\"}}");
        ApiUrls.refresh();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new UpdateChecker(screen).fetchInterfaces();
        // The fetch has finished once ApiUrls.recommend holds the server's address; the stored
        // document must then also list user_status.
        waitFor(() -> server.fieldUrl("recommend").equals(ApiUrls.recommend));
        assertTrue(SecurityPrefs.getInstance().getString("interfaceJson", "").contains(server.fieldUrl("user_status")));
    }
}
