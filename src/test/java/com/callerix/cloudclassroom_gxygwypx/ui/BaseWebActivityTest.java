/*
 * Exercises BaseWebActivity, which shows a URL in a WebView under a title bar, through Robolectric
 * shadows, where nothing is rendered and history is only what the test pushes. Most tests reach
 * the screen through the login screen's privacy link, so they use the intent the app itself
 * builds; others build intents with url and type extras directly. Back-navigation tests must
 * therefore push every page the client loaded before pressing back. The tests cover the title and
 * the close button, back through history, closing by the page bridge, exam forms that finish on
 * back, the exam list reloading on return, native JS dialogs, the record page's year menu, and the
 * no-network hint.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.fetchPage;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The generic web screen: opened by the app's web items with a URL and a title; back, close, the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Supplies baseUrl and fieldUrl, so expected URLs follow whatever address the fresh server
     * runs on.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        allowClicks();
    }

    /** The login screen's privacy link, as the user taps it. */
    private Intent privacyLink() throws Exception {
        // A new login screen is built on each call, so every test gets its own started intent.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_yszc));
        return shadowOf(login).getNextStartedActivity();
    }

    private static WebView webView(BaseWebActivity screen) {
        return (WebView) screen.findViewById(R.id.webView);
    }

    private static String text(BaseWebActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePrivacyLinkOpensTheServersPrivacyPageUnderItsTitle() throws Exception {
        Intent link = privacyLink();
        assertEquals(BaseWebActivity.class.getName(), link.getComponent().getClassName());
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, link).setup().get();

        assertEquals("隐私政策", text(screen, R.id.tv_title_bar));
        // getLastLoadedUrl is the URL handed to the WebView; because the shadow renders nothing,
        // the page is fetched from the server to check its content.
        String page = shadowOf(webView(screen)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/webtc/URL.html", page);
        assertTrue(fetchPage(page).contains("<h2>隐私政策</h2>"));
        assertEquals("关闭", text(screen, R.id.tv_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void backStepsBackThroughTheVisitedPagesThenCloses_closeAndThePagesBridgeEndAtOnce() throws Exception {
        Intent link = privacyLink();
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, link).setup().get();
        WebView web = webView(screen);
        String news = server.baseUrl() + "/web/news/1.html";
        // a link inside the page opens in the same screen (Robolectric's WebView keeps the history it is given)
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // Returning true means the client loaded the link itself in this same WebView, which the
        // next assertion confirms.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, news));
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(news);

        // With two history entries, back calls goBack once and keeps the screen open.
        screen.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // With history back at its first page, the title-bar back now finishes the screen.
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());

        // A new screen checks that the right-hand close button finishes at once, even after
        // following a link.
        BaseWebActivity again = Robolectric.buildActivity(BaseWebActivity.class, link).setup().get();
        shadowOf(webView(again)).getWebViewClient().shouldOverrideUrlLoading(webView(again), news);
        tap(again.findViewById(R.id.tv_right));
        assertTrue(again.isFinishing());

        BaseWebActivity bridged = Robolectric.buildActivity(BaseWebActivity.class, link).setup().get();
        ((WebJsBridge) shadowOf(webView(bridged)).getJavascriptInterface("android_callback")).call();
        assertTrue(bridged.isFinishing());
    }

    @Test
    public void aFormClosesOnBackEvenAfterItsNextPage_theExamListReloadsWhenTheUserComesBack() throws Exception {
        signIn("zhangsan", "123456");
        // as the course screen opens its exam tab, and the learning centre "my exams"
        Intent exam = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", server.fieldUrl("exam_course_start") + "?user_id=7&course_id=101").putExtra("type", 2);
        Intent exams = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", server.fieldUrl("exam_user_list") + "?user_id=7").putExtra("type", -1);
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, exam).setup().get();
        WebView web = webView(screen);
        String paper = server.baseUrl() + "/web/exam/paper.html?exam_id=1&user_id=7";
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, paper);
        shadowOf(web).pushEntryToHistory(paper);
        // For this form type, back finishes the screen without calling goBack, even with two pages
        // in history.
        screen.onBackPressed();
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        assertTrue(screen.isFinishing());

        ActivityController<BaseWebActivity> list = Robolectric.buildActivity(BaseWebActivity.class, exams).setup();
        // The list is paused, stopped and restarted as when the user comes back from another
        // screen, and that return reloads the page exactly once.
        list.pause().stop().restart().start().resume();
        assertEquals(1, shadowOf(webView(list.get())).getReloadInvocations());
    }

    @Test
    public void aPagesConfirmAndAlertAreAskedNativelyAndAnsweredWithTheButtonPressed() throws Exception {
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, privacyLink()).setup().get();
        WebView web = webView(screen);
        String page = shadowOf(web).getLastLoadedUrl();
        // The JsResult receiver does nothing; the shadow records whether it was confirmed or
        // cancelled, and onJsConfirm returning true means the app answers with its own dialog.
        JsResult confirm = new JsResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, page, "确定交卷？", confirm));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定交卷？", shadowOf(dialog).getMessage().toString());
        // The negative button answers the page's confirm by cancelling it.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(shadowOf(confirm).wasCancelled());

        JsResult alert = new JsResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, page, "已交卷", alert));
        // The positive button confirms the alert, so its result is true and it is not cancelled.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(alert.getResult());
        assertFalse(shadowOf(alert).wasCancelled());
    }

    @Test
    public void aRecordPageSwitchesToTheYearPickedFromTheMenu() throws Exception {
        signIn("zhangsan", "123456");
        LearnRecordActivity records = Robolectric.buildActivity(LearnRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // The records list loads asynchronously; its first row is tapped only once a holder is
        // bound at position 0.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(records).getNextStartedActivity();
        // The record page receives the year list as an extra, and the menu offers these years.
        List<?> years = (List<?>) page.getSerializableExtra("year");

        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, page).setup().get();
        // The record page shows the right icon, and tapping it opens the year popup.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());
        tap(screen.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView yearList = (RecyclerView) menu.getContentView().findViewById(R.id.rl_list);
        // The popup's list is not laid out on its own under Robolectric; measuring and laying it
        // out at 400 by 800 creates the holders, so position 1 can be tapped.
        yearList.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        yearList.layout(0, 0, 400, 800);
        tap(yearList.findViewHolderForAdapterPosition(1).itemView);

        assertFalse(menu.isShowing());
        // Picking the second year closes the menu and loads the record URL with that year as its
        // parameter.
        assertEquals(server.baseUrl() + "/web/record/1.html?user_id=7&year=" + years.get(1),
                shadowOf(webView(screen)).getLastLoadedUrl());
    }

    @Test
    public void withoutANetworkTheHintShowsAndATapOnItLoadsThePage() throws Exception {
        Intent link = privacyLink();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; setting null makes the screen
        // see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BaseWebActivity screen = Robolectric.buildActivity(BaseWebActivity.class, link).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(screen.getString(R.string.hint_no_net), text(screen, R.id.tv_hint));
        // Offline, the hint shows and nothing is loaded.
        assertEquals(null, shadowOf(webView(screen)).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the hint retries; with the network back, the hint hides and the intent's url
        // loads.
        screen.findViewById(R.id.tv_hint).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(link.getStringExtra("url"), shadowOf(webView(screen)).getLastLoadedUrl());
    }
}
