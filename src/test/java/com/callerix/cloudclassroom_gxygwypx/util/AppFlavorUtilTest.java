/*
 * Checks that the app.flavor system property alone selects the build flavor. AppFlavorUtil returns
 * it under three getters, ChannelChecker derives its channel checks from it, and LoginActivity
 * shows or hides web registration by it. The property is global JVM state. The field therefore
 * captures its value when the test instance is made, and restoreFlavor puts it back after each
 * test, clearing it when it was unset. The login test waits for the interfaces document, because
 * the registration address comes from there.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.RegisterWebActivity;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's flavor (the app.flavor setting) and the switches that read it. */
@RunWith(RobolectricTestRunner.class)
public class AppFlavorUtilTest {

    /**
     * Read when the instance is made, before any test changes the property; JUnit makes a new
     * instance for each test method.
     */
    private final String buildFlavor = System.getProperty("app.flavor");

    @After
    public void restoreFlavor() {
        // System.setProperty rejects a null value, so a property that was unset has to be cleared
        // instead.
        if (buildFlavor == null) {
            System.clearProperty("app.flavor");
        } else {
            System.setProperty("app.flavor", buildFlavor);
        }
    }

    @Test
    public void oneSettingNamesTheFlavorUnderAllThreeNamesWithCcrSipoAsDefault() {
        // Both an absent and an empty property fall back to ccr_sipo.
        System.clearProperty("app.flavor");
        assertEquals("ccr_sipo", AppFlavorUtil.getFlavor());
        System.setProperty("app.flavor", "");
        assertEquals("ccr_sipo", AppFlavorUtil.getAppFlavor());

        System.setProperty("app.flavor", "ccr_xczx");
        assertEquals("ccr_xczx", AppFlavorUtil.getFlavor());
        assertEquals("ccr_xczx", AppFlavorUtil.getAppFlavor());
        assertEquals("ccr_xczx", AppFlavorUtil.getChannelName());
    }

    @Test
    public void channelChecksFollowTheFlavor() {
        System.setProperty("app.flavor", "ccr_htdx");
        // Wrapping && in assertTrue requires every check to be true. Wrapping || in assertFalse
        // requires every check to be false.
        assertTrue(ChannelChecker.isHtdxChannel() && ChannelChecker.isHtdxBuild() && ChannelChecker.isHtdxOrDyykt());
        assertFalse(ChannelChecker.isDyyktBuild() || ChannelChecker.isZsxcChannel());

        // The dyykt_phone flavor counts as a dyykt build and as htdx-or-dyykt, but not as the htdx
        // channel.
        System.setProperty("app.flavor", "dyykt_phone");
        assertTrue(ChannelChecker.isDyyktBuild() && ChannelChecker.isHtdxOrDyykt());
        assertFalse(ChannelChecker.isHtdxChannel());

        // The pad and the plain zsxc flavors both count as the zsxc channel.
        System.setProperty("app.flavor", "ccr_zsxc_pad");
        assertTrue(ChannelChecker.isZsxcChannel());
        System.setProperty("app.flavor", "ccr_zsxc");
        assertTrue(ChannelChecker.isZsxcChannel());

        System.setProperty("app.flavor", "ccr_sipo");
        assertFalse(ChannelChecker.isHtdxOrDyykt() || ChannelChecker.isZsxcChannel());
    }

    private static LoginActivity loginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The interfaces document loads in the background; register_input becoming non-null shows
        // it has arrived.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StringUtil.getInterfacesBean().register_input != null;
            }
        });
        return login;
    }

    @Test
    public void theWjbBuildOffersWebRegistrationOnTheLoginScreen() throws Exception {
        StubServer server = freshServer();
        // Under the default flavor the registration link is hidden.
        System.setProperty("app.flavor", "ccr_sipo");
        assertEquals(View.GONE, loginScreen().findViewById(R.id.login_registered_account).getVisibility());

        // A new login screen is built after the switch, so it is set up under the new flavor.
        System.setProperty("app.flavor", "ccr_wjb");
        LoginActivity login = loginScreen();
        View register = login.findViewById(R.id.login_registered_account);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals("账号/邮箱/手机号", ((EditText) login.findViewById(R.id.et_username)).getHint().toString());

        register.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterWebActivity.class.getName(), next.getComponent().getClassName());
        // The registration screen receives the register_input address that the server's interfaces
        // document lists.
        assertEquals(server.fieldUrl("register_input"), next.getStringExtra("url"));
    }
}
