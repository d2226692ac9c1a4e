/*
 * Drives the exam centre tab of the main screen under Robolectric against a fresh stub server.
 * Each test signs the test user in, builds MainActivity from the sign-in intent, switches the tab
 * host to index 4 and waits for the resumed ExamCenterFragment. The first test checks the URL the
 * tab's WebView loads. It then reads the first exam link out of the page HTML fetched from the
 * server and replays it through the tab's WebViewClient to check the screen it starts. The second
 * test takes the network away before the tab is built, then checks the hint and the reload that a
 * tap on the hint triggers. examTab sets the main field that follow reads, so follow works only
 * after examTab.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.fetchPage;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.grantManifestPermissions;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.stubserver.StubServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam centre tab (tab 4 of the main screen): the server's evaluation page, its links open in web screens. */
@RunWith(RobolectricTestRunner.class)
public class ExamCenterFragmentTest {

    private StubServer server;
    /**
     * Set by examTab; follow reads the activities started from this screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        grantManifestPermissions();
    }

    /** Signs zhangsan in and opens the main screen on its exam tab. */
    private ExamCenterFragment examTab(Intent fromLogin) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, fromLogin).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        // A one-element array lets the lambda store what it finds, since a lambda may only capture
        // effectively final locals.
        final ExamCenterFragment[] tab = new ExamCenterFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment counts, so its view exists when it is handed back; if
                // several match, the last in the manager's list wins.
                if (f instanceof ExamCenterFragment && f.isResumed()) {
                    tab[0] = (ExamCenterFragment) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    private static WebView webView(Fragment tab) {
        return (WebView) tab.getView().findViewById(R.id.webView);
    }

    /** Taps a link of the page in the tab: the WebView hands it to the tab's client. */
    private Intent follow(WebView page, String link) {
        // Calls the client the fragment set on the WebView directly, since the shadow WebView
        // loads nothing itself; only the started activity is checked, not the return value.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        // getNextStartedActivity removes the intent from the queue, so each follow sees only what
        // its own link started, and null if it started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theTabLoadsTheEvaluationPageAndALinkOpensAWebScreenTitledByIt() throws Exception {
        ExamCenterFragment tab = examTab(signIn("zhangsan", "123456"));
        assertEquals("考试中心", ((TextView) tab.getView().findViewById(R.id.tv_title_bar)).getText().toString());
        String page = shadowOf(webView(tab)).getLastLoadedUrl();
        // The page URL carries the signed-in user's id as user_id, which is 7 for this user on the
        // stub server.
        assertEquals(server.fieldUrl("evaluation") + "?user_id=7", page);

        // the first exam the server lists for this user
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>").matcher(fetchPage(page));
        assertTrue(link.find());
        // HTML escapes & in attribute values, so it is undone to get the URL a WebView would hand
        // over: a?x=1&amp;y=2 becomes a?x=1&y=2.
        String href = link.group(1).replace("&amp;", "&");
        assertEquals("新思想学习测试", link.group(2));

        Intent exam = follow(webView(tab), href);
        assertEquals(BaseWebActivity.class.getName(), exam.getComponent().getClassName());
        // Building the screen from the intent checks that both the title and the URL reach the
        // views.
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, exam).setup().get();
        assertEquals("新思想学习测试", ((TextView) screen.findViewById(R.id.tv_title_bar)).getText().toString());
        assertEquals(href, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        // The link target is a page on the server that names the same exam as the link text.
        assertTrue(fetchPage(href).contains("<h2>新思想学习测试</h2>"));
        // the tab itself stays on its page; a link without a title opens under the tab's name
        assertEquals(page, shadowOf(webView(tab)).getLastLoadedUrl());
        // This URL is built in the test rather than taken from an anchor, so the intent is read
        // directly without building the screen.
        assertEquals("考试中心", follow(webView(tab), server.fieldUrl("exam_user_list") + "?user_id=7").getStringExtra("title"));
    }

    @Test
    public void withoutANetworkTheTabShowsTheHintAndATapOnItLoadsThePage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent fromLogin = signIn("zhangsan", "123456");
        // Saved before clearing so the same network can be put back for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Cleared before examTab builds the activity, so the fragment sees no network on its first
        // setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExamCenterFragment tab = examTab(fromLogin);
        View rlHint = tab.getView().findViewById(R.id.rl_hint_view);
        TextView tvHint = (TextView) tab.getView().findViewById(R.id.tv_hint);
        assertEquals(View.VISIBLE, rlHint.getVisibility());
        assertEquals(main.getString(R.string.hint_no_net), tvHint.getText().toString());
        // Nothing was handed to the WebView while offline.
        assertEquals(null, shadowOf(webView(tab)).getLastLoadedUrl());

        // Restored first, so the tap that follows finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        tvHint.performClick();
        assertEquals(View.GONE, rlHint.getVisibility());
        assertEquals(server.fieldUrl("evaluation") + "?user_id=7", shadowOf(webView(tab)).getLastLoadedUrl());
    }
}
