/*
 * Exercises the Home tab of the main screen under Robolectric against a fresh stub server per
 * test, for the default flavor and, through the app.flavor system property, the ccr_xczx and
 * dyykt_phone flavors. Tests sign the test user in, build MainActivity and wait until the feed
 * RecyclerView holds items. Helpers then lay out each feed item by position, collect the shown
 * TextView texts of its view tree and find blocks by title, so most checks are about which texts
 * appear and in what order. Taps use performClick or synthetic touch events, and each resulting
 * screen is read from the activity's started-activity queue. Some tests first change server state
 * by posting forms to its /mobile/ endpoints. tearDown drains the main looper and clears the
 * flavor property so neither carries into the next test.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeClassActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NewsInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WeekCourseActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.AdvancedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.stubserver.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab: the recommend feed, the screens its blocks open, and the party-building flavor's tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Besides serving the app, it supplies baseUrl for the expected URLs and for post, and
     * getPort, stop and start for the failed-load test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        // Granted on the application shadow, so the app's permission checks pass without any
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        allowClicks();
    }

    @After
    public void tearDown() {
        // Runs the main-thread work a test left queued before the next test builds its own
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
        // Tests that set the flavor never reset it themselves, so this is what keeps the default
        // flavor for the others.
        System.clearProperty("app.flavor");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeShowsTheServersBlocksInOrderAndBannersOpenTheirTargets() throws Exception {
        MainActivity main = openMain();
        RecyclerView feed = feed(main);
        List<String> texts = feedTexts(feed);
        // assertInOrder checks relative order only, so other texts may sit between these.
        assertInOrder(texts, "每周一课", "必修课程", "新思想概论（上）", "培训班", "处级干部专题培训班", "最新课程",
                "推荐课程", "理论教育", "能力提升", "专题", "专栏", "特色专题", "名师风采", "校内讲师", "李明");

        // The banner view is inside the first feed item, and its first child is the pager that
        // holds the pages.
        ViewPager pager = (ViewPager) ((ViewGroup) itemAt(feed, 0).findViewById(R.id.banner)).getChildAt(0);
        // Four pages, one for each target kind checked below: course, subject, web page and class.
        assertEquals(4, pager.getAdapter().getCount());
        Intent course = clickBanner(main, pager, 0);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("course_id", 0));
        Intent subject = clickBanner(main, pager, 1);
        assertEquals(CourseListActivity.class.getName(), subject.getComponent().getClassName());
        // A subject banner opens the course list with type 8 and the subject id as the string
        // extra strID, the same extras a weekly subject uses.
        assertEquals(8, subject.getIntExtra("type", 0));
        assertEquals("3", subject.getStringExtra("strID"));
        Intent web = clickBanner(main, pager, 2);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/web/news/1.html", web.getStringExtra("url"));
        Intent clazz = clickBanner(main, pager, 3);
        assertEquals(ClassDetailActivity.class.getName(), clazz.getComponent().getClassName());
        // A class banner passes the whole ClazzBean as a serializable extra, not just its id.
        assertEquals("2", ((ClazzBean) clazz.getSerializableExtra("clazz")).id);

        View home = fragment(main, HomeFragment.class).getView();
        assertOpens(main, home.findViewById(R.id.iv_back), ScannerActivity.class);
        assertOpens(main, home.findViewById(R.id.iv_right), MessageListActivity.class);
    }

    @Test
    public void pullingTheFeedDownReloadsItFromTheServer() throws Exception {
        MainActivity main = openMain();
        RecyclerView feed = feed(main);
        assertTrue(textsOf(blockTitled(feed, "必修课程")).contains("新思想概论（上）"));

        studyElsewhere(501, 101, 200); // the user finishes course 101 on another device
        View refresh = main.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        // The pull reloads asynchronously, so the test waits until course 101 leaves the 必修课程
        // block; the next course is then expected in its place.
        waitFor(() -> !textsOf(blockTitled(feed, "必修课程")).contains("新思想概论（上）"));
        assertTrue(textsOf(blockTitled(feed, "必修课程")).contains("新思想概论（下）"));
    }

    @Test
    public void newsListOpensFromItsBlockAndPagesToItsEnd() throws Exception {
        // Set before openMain, so the activity and its feed are built for this flavor.
        System.setProperty("app.flavor", "ccr_xczx");
        MainActivity main = openMain();
        assertInOrder(feedTexts(feed(main)), "培训基地", "教学楼改造完成", "最新课程", "培训班", "培训风采", "校内讲师",
                "资源链接", "电子图书馆开通");
        Intent more = clickMore(main, feed(main), "培训基地");
        assertEquals(NewsInfoActivity.class.getName(), more.getComponent().getClassName());

        NewsInfoActivity news = Robolectric.buildActivity(NewsInfoActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) news.findViewById(R.id.recyclerView);
        // The first page holds 5 news items.
        waitFor(itemCount(list, 5));
        scrollToEnd(list);
        // Scrolling to the end loads the second page, which adds 2 items for 7.
        waitFor(itemCount(list, 7));
        scrollToEnd(list); // the third page is empty: the list stays as it is
        // An empty page adds nothing for itemCount to wait on, so the test waits for the loading
        // dialog to close instead, then checks that the count is still 7.
        waitFor(loaded());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("培训基地揭牌", ((TextView) itemAt(list, 6).findViewById(R.id.tv_name)).getText().toString());

        // Tapping the first item opens its web page, news 7 on this server.
        itemAt(list, 0).performClick();
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/web/news/7.html"));
    }

    @Test
    public void weekCourseListsItsSubjectsAndASubjectOpensItsCourses() throws Exception {
        MainActivity main = openMain();
        Intent more = clickMore(main, feed(main), "每周一课");
        WeekCourseActivity week = Robolectric.buildActivity(WeekCourseActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) week.findViewById(R.id.recyclerView);
        // The weekly lesson screen lists two subjects.
        waitFor(itemCount(list, 2));
        assertEquals("每周一课", ((TextView) week.findViewById(R.id.tv_title_bar)).getText().toString());

        itemAt(list, 1).performClick();
        Intent courses = shadowOf(week).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals(8, courses.getIntExtra("type", 0));
        assertEquals("2", courses.getStringExtra("strID"));
    }

    @Test
    public void subjectsMoreListsTheTabsSubjectsAndFiltersByYear() throws Exception {
        MainActivity main = openMain();
        RecyclerView feed = feed(main);
        View block = blockTitled(feed, "专栏");
        TabLayout tabs = (TabLayout) block.findViewById(R.id.tab_layout);
        // Selecting the second tab of the 专栏 block makes its More link open the subjects of that
        // tab.
        tabs.getTabAt(1).select();
        block.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSubjectActivity.class.getName(), more.getComponent().getClassName());

        HomeSubjectActivity subjects = Robolectric.buildActivity(HomeSubjectActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) subjects.findViewById(R.id.recyclerView);
        waitFor(itemCount(list, 2));
        assertTrue(textsOf(list).toString(), textsOf(list).toString().contains("数字政府建设"));

        TextView year = (TextView) subjects.findViewById(R.id.tv_right);
        // Drains pending main-thread work so the tap lands after layout, as assertOpens does.
        shadowOf(Looper.getMainLooper()).idle();
        year.performClick();
        // The year choices appear in their own window, so the list is found through the window
        // manager rather than the activity.
        RecyclerView options = (RecyclerView) shownWindowView(R.id.rl_list);
        // Picking the second year narrows the subjects to one.
        itemAt(options, 1).performClick();
        waitFor(itemCount(list, 1));
        assertTrue(textsOf(list).toString().contains("公文写作实务"));
    }

    @Test
    public void classesMoreListsOpenClassesAndAClassOpensItsDetail() throws Exception {
        MainActivity main = openMain();
        Intent more = clickMore(main, feed(main), "培训班");
        assertEquals(HomeClassActivity.class.getName(), more.getComponent().getClassName());
        HomeClassActivity classes = Robolectric.buildActivity(HomeClassActivity.class, more).setup().get();
        RecyclerView list = (RecyclerView) classes.findViewById(R.id.recyclerView);
        waitFor(itemCount(list, 2));
        assertTrue(textsOf(list).toString().contains("数字政府能力提升班"));
        itemAt(list, 0).performClick();
        Intent detail = shadowOf(classes).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void partyBuildingFlavorShowsItsHomeAndModulesThatOpenTheirPages() throws Exception {
        System.setProperty("app.flavor", "dyykt_phone");
        // This flavor uses a different home fragment, so the test builds the screen here and waits
        // on the feed itself.
        MainActivity main = openMainActivity();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor(filled(feed));
        List<String> texts = feedTexts(feed);
        assertInOrder(texts, "培训班", "最新课程", "专题", "特色专题", "名师风采");
        // This flavor leaves the weekly lesson block out.
        assertFalse(texts.contains("每周一课"));
        View home = fragment(main, SmartPartyBuildingHomeFragment.class).getView();
        assertOpens(main, home.findViewById(R.id.tv_banner), AdvancedSearchActivity.class);
        assertOpens(main, home.findViewById(R.id.iv_search), AdvancedSearchActivity.class);
        assertOpens(main, home.findViewById(R.id.iv_message), MessageListActivity.class);
        assertOpens(main, home.findViewById(R.id.iv_scan), ScannerActivity.class);

        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        // Drains the main looper so the tab's fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The module list is read from the fragment's recyclerView field rather than by view id.
        RecyclerView modules = fragment(main, SmartPartyBuildingFragment.class).recyclerView;
        waitFor(filled(modules));
        assertEquals(3, modules.getAdapter().getItemCount());
        View second = itemAt(modules, 1);
        assertEquals("学习园地", ((TextView) second.findViewById(R.id.tv_iv_name)).getText().toString());
        second.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // A module opens its web URL with the module name as the screen title.
        assertEquals(server.baseUrl() + "/web/news/6.html", page.getStringExtra("url"));
        assertEquals("学习园地", page.getStringExtra("title"));
    }

    // ---------------------------------------------------------------- error paths

    @Test
    public void aBlockWithoutCoursesIsLeftOut() throws Exception {
        // Course 101 leaves the 必修课程 block through this sync, and 102 is then elected and given
        // 1800 seconds, after which the block has no courses.
        studyElsewhere(501, 101, 200);
        // Elects course 102 for user 7.
        post("course_elective", "user_id=7&course_id=102");
        studyElsewhere(0, 102, 1800); // the server finds the new user course by the course
        List<String> texts = feedTexts(feed(openMain()));
        // The failure message lists every feed text found.
        assertFalse(texts.toString(), texts.contains("必修课程"));
        assertTrue(texts.contains("每周一课"));
    }

    @Test
    public void aFailedLoadShowsTheHintAndTappingItRetries() throws Exception {
        Intent intent = signIn("zhangsan", "123456");
        // The port is kept so the server can come back on the address the app already uses.
        int port = server.getPort();
        // Stopped before the activity is built, so the first feed load fails.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = fragment(main, HomeFragment.class).getView();
        View hint = root.findViewById(R.id.rl_hint_view);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.network_code_error_net_fail),
                ((TextView) root.findViewById(R.id.tv_hint)).getText().toString());

        // Restarted on the same port so the retry reaches the same base URL.
        server.start(port);
        root.findViewById(R.id.tv_hint).performClick();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor(filled(feed));
        // A successful retry hides the hint again.
        assertEquals(View.GONE, hint.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity openMain() throws Exception {
        MainActivity main = openMainActivity();
        // Waits on the feed, not on the activity, since the items arrive after setup returns.
        waitFor(filled(feed(main)));
        return main;
    }

    private MainActivity openMainActivity() throws Exception {
        Intent intent = signIn("zhangsan", "123456");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView feed(Activity main) {
        return (RecyclerView) main.findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first fragment of the type in the support manager's list, resumed or not, or
     * null when none is there.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static Callable<Boolean> filled(RecyclerView list) {
        // Stays false while no adapter is set, so it can be polled before the first load finishes.
        return () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private static Callable<Boolean> itemCount(RecyclerView list, int count) {
        // Waits for an exact count, so reaching 7 proves the second page came in with exactly 2
        // items.
        return () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    /** The loading dialog a request shows has gone. */
    private static Callable<Boolean> loaded() {
        // Looks only at the most recently shown dialog.
        return () -> !ShadowDialog.getLatestDialog().isShowing();
    }

    /** Lays the list out around the item at the position, as scrolling to it does, and hands back its view. */
    static View itemAt(RecyclerView list, int position) {
        // A RecyclerView has view holders only for laid-out positions, so it scrolls there and
        // drains the main looper to run the layout before asking for the holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every item of the feed, from top to bottom. */
    static List<String> feedTexts(RecyclerView feed) {
        List<String> texts = new ArrayList<>();
        // Each item is laid out in turn, so items far down the feed are reached as well.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            texts.addAll(textsOf(itemAt(feed, i)));
        }
        return texts;
    }

    static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first in child order, so texts come out in layout order; a TextView counts only
        // while it and its parents are shown.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return texts;
    }

    static View blockTitled(RecyclerView feed, String title) {
        // Lays out items from the top and returns the first whose texts include the title exactly;
        // the test fails if no item does.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            View item = itemAt(feed, i);
            if (textsOf(item).contains(title)) {
                return item;
            }
        }
        throw new AssertionError("no block " + title);
    }

    private static Intent clickMore(Activity main, RecyclerView feed, String title) {
        // Each block with a More link has it under the id tv_more.
        blockTitled(feed, title).findViewById(R.id.tv_more).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent clickBanner(Activity main, ViewPager pager, int position) {
        // Jumps without animation and drains the looper so the pager lays out the page at that
        // position.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbour pages attached; only the page whose left edge equals
            // the scroll offset is on screen, so with pages 1080 wide, item 2 sits at left 2160
            // when scrollX is 2160.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** The view with the id in a window on the screen (a popup's list, say). */
    private static View shownWindowView(int id) {
        // WindowManagerGlobal knows the root views of every window added in the process, including
        // popups outside the activity.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    private static void assertOpens(Activity main, View view, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle(); // a user's taps are frames apart
        view.performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String e : expected) {
            // Searching only after the last match keeps the order: for texts [a, b, a, c] and
            // expected a, c, a is found at 0 so from becomes 1, then c is found at 2 in [b, a, c]
            // so from becomes 4.
            int at = texts.subList(from, texts.size()).indexOf(e);
            assertTrue("missing in order: " + e + " in " + texts, at >= 0);
            from += at + 1;
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // A distance far past the content puts the list at its last item, which triggers loading
        // the next page.
        list.scrollBy(0, 100000);
    }

    /** Drags the view's content down well past the refresh header and lets go. */
    private static void pullDown(View view) {
        // All events share the down time t, and each later event adds its offset to it.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // Eight moves 100 apart in time and in y, from y 150 to 850, then the release at 850.
        for (int y = 100; y <= 800; y += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, 50 + y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 850, 0));
    }

    /** Study time reported for the user by another device, as the app's study sync sends it. */
    private void studyElsewhere(int userCourseId, int courseId, int seconds) throws Exception {
        // course_id is sent as a string and user_course_id as a number; studyElsewhere(501, 101,
        // 200) gives course_id "101", user_course_id 501 and session_time 200.
        String data = "{\"status\":1,\"study_sync\":{\"user_id\":\"7\",\"course_sync\":[{\"course_id\":\"" + courseId
                + "\",\"user_course_id\":" + userCourseId + ",\"scorm_data\":[{\"session_time\":" + seconds + "}]}]}}";
        // The JSON is URL-encoded because it travels as the value of the form field data.
        post("study_sync", "data=" + URLEncoder.encode(data, "UTF-8"));
    }

    private void post(String endpoint, String form) throws Exception {
        // Posts straight to the server, outside the app, so the change shows only when the app
        // loads again.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/mobile/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        // The body is written and the stream closed before the response is read.
        out.write(form.getBytes("UTF-8"));
        out.close();
        // getResponseCode sends the request and waits for the answer; anything but 200 fails the
        // test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
