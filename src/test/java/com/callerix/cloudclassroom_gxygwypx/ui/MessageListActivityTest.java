/*
 * Drives the message list through Robolectric against a fresh stub server: Home's right icon
 * starts the list, a tapped row starts the detail screen, and each started intent is built into a
 * real activity with buildActivity(...).setup(). The first test checks titles, hidden read dots
 * and the pull-up reload's request count, and checks that opening a detail in the default flavor
 * leaves notice 2 unread on the server. The second test sets the app.flavor system property before
 * Home is built. It then follows read dots and the Home badge as notices of user 7 are read.
 * tearDown clears the property afterwards.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.column;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.homeTab;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.pullUp;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.requests;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** the message list and a message, and for ccr_jlyjgl the read dots and the unread badge on Home. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * Fresh stub for each test, kept so tests can count requests by path and ask which notices
     * user 7 has read.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        // Granted up front on the shadow application, so permission checks made by the screens
        // pass under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // A system property outlives the test instance, so the flavor set by
        // readingAMessageLowersTheUnreadCount is cleared after every test.
        System.clearProperty("app.flavor");
    }

    /**
     * Needs Home to be showing its tab content already. The click only records a started intent,
     * which is then built into a real list screen. The method returns only once the recycler holds
     * three rows, so callers can read the rows as children straight away.
     */
    private static MessageListActivity openMessages(MainActivity main) throws Exception {
        main.findViewById(R.id.realtabcontent).findViewById(R.id.iv_right).performClick();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitForItems((RecyclerView) list.findViewById(R.id.recyclerView), 3);
        return list;
    }

    /**
     * position indexes the recycler's attached children rather than adapter positions. The two
     * agree here because all three rows are laid out.
     */
    private static MessageDetailActivity openMessage(MessageListActivity list, int position) {
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(position).performClick();
        return Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * One visibility int per row in child order (GONE, VISIBLE or INVISIBLE), so tests can compare
     * the result with a plain list.
     */
    private static List<Integer> dots(MessageListActivity list) {
        RecyclerView items = list.findViewById(R.id.recyclerView);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            out.add(items.getChildAt(i).findViewById(R.id.view_read).getVisibility());
        }
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Default flavor: every read dot is GONE, so no read state is shown at all.
     */
    @Test
    public void messageListOpensAMessageWithItsContent() throws Exception {
        MessageListActivity list = openMessages(homeTab());
        RecyclerView items = list.findViewById(R.id.recyclerView);
        List<String> titles = Arrays.asList("处级干部专题培训班开班通知", "系统维护通知", "关于开展年度学习的通知");
        assertEquals(titles, column(items, R.id.tv_title));
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), dots(list));

        // pulling up asks again after the last notice shown: the whole list comes back
        int asked = requests(server, "/mobile/notice");
        pullUp(list.findViewById(R.id.refreshLayout));
        // settle lets the reload finish before the request count and the titles are read again.
        settle();
        assertEquals(asked + 1, requests(server, "/mobile/notice"));
        assertEquals(titles, column(items, R.id.tv_title));

        // Row 1 holds the second title. The detail's title bar shows "2", the same id the server
        // check below uses.
        MessageDetailActivity detail = openMessage(list, 1);
        assertEquals("系统维护通知", text(detail, R.id.tv_title));
        assertEquals("本周六晚系统维护两小时。", text(detail, R.id.tv_content));
        assertEquals("2", text(detail, R.id.tv_title_bar));
        // settle gives any read report the detail might send time to arrive. Even so, notice 2
        // must stay unread for user 7 in this flavor.
        settle();
        assertFalse(server.isNoticeRead(7, "2"));
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        // Set before MainActivity is built, so the flavor is in effect from the first screen on.
        System.setProperty("app.flavor", "ccr_jlyjgl");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn("zhangsan", "123456")).setup();
        // Looked up once. The same view object is read again after each lifecycle cycle below.
        final View badge = home.get().findViewById(R.id.realtabcontent).findViewById(R.id.tv_num);
        Callable<Boolean> badgeShown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        };
        // The badge shows only after the unread count arrives asynchronously, hence a wait instead
        // of an assertion.
        waitFor(badgeShown);

        MessageListActivity list = openMessages(home.get());
        // Rows 0 and 1 (notices 3 and 2) are unread and show their dot. Row 2 is read and its dot
        // is INVISIBLE, so it still keeps its space.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.INVISIBLE), dots(list));
        // The wait polls the server rather than the UI, so it passes as soon as notice 3 is
        // recorded as read for user 7.
        openMessage(list, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.isNoticeRead(7, "3");
            }
        });
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), dots(list));

        // back on Home one message is still unread
        home.pause().stop().restart().start().resume();
        waitFor(badgeShown);

        openMessage(list, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.isNoticeRead(7, "2");
            }
        });
        // Counted before the last cycle. The badge must then be hidden by exactly one new
        // notice_num request, not by leftover state.
        int asked = requests(server, "/mobile/notice_num");
        home.pause().stop().restart().start().resume();
        settle();
        assertEquals(asked + 1, requests(server, "/mobile/notice_num"));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
