/*
 * Drives CourseListActivity through Robolectric for several list types, chosen by the int passed
 * to start: paging, year and period filters, a menu switch, year tabs, swipe-delete and a link to
 * another screen. Before each test, setUp gives a fresh server, allows clicks, grants permissions
 * and signs a user in. The static helpers read the visible view tree to collect texts and to find
 * and tap views. settle waits out a fixed time so the screen's requests can be answered. drag
 * builds touch sequences for pulls and swipes, and pullUp checks the request log to prove one page
 * request went out.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    /**
     * A new server for each test; pullUp reads its request log, and the delete tests query its
     * favourite and user-course state afterwards.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is reset before anything else, and sign-in comes last, so each test starts
        // signed in against fresh server state.
        server = freshServer();
        allowClicks();
        app = RuntimeEnvironment.getApplication();
        grantAll();
        signIn("zhangsan", "123456");
    }

    public static void grantAll() {
        // Grants the five listed permissions on the application shadow before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Collects the text of every visible TextView under root, depth first in child order. An
     * invisible view is skipped together with its whole subtree. The result is used for assertion
     * messages and for reading popup entries in layout order.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the list row (or the view) that shows a text starting with the given one. */
    public static void tap(View root, String text) {
        // find returns the first visible TextView whose text starts with the given prefix, so when
        // a prefix is shared by two texts, the earlier one in child order wins.
        View v = find(root, text);
        assertNotNull("no '" + text + "' in " + texts(root), v);
        // Climbs to the ancestor whose parent is a RecyclerView, which is the row, or to the top
        // view when no RecyclerView is above. Clicking there fires the row's listener rather than
        // the label's.
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View root, String text) {
        // The match is on a prefix, not the whole text; an invisible root can never match.
        View found = root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().startsWith(text) ? root : null;
        // The loop condition stops at the first hit and never descends into an invisible group.
        // The method returns null when nothing matches, and tap turns that into a failure listing
        // the visible texts.
        for (int i = 0; found == null && root.getVisibility() == View.VISIBLE && root instanceof ViewGroup
                && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    public static void click(android.app.Activity screen, int id) throws Exception {
        // findViewById returns null for an id that is not in the layout, and performClick on it
        // then throws.
        screen.findViewById(id).performClick();
        settle();
    }

    public static View popup() throws Exception {
        // Settles first so a popup opened by the preceding click is showing. It then returns the
        // content of the most recent PopupWindow known to the application shadow.
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lets the screen's requests go to the stand-in and their answers come back. */
    public static void settle() throws Exception {
        // The wait is fixed at about 800 ms of wall-clock time. It is not tied to any request
        // finishing, so a slower answer would arrive after the assertions that follow.
        final long end = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Scrolls a list to its end and pulls it up, as a user asks for the next page; one request goes out. */
    public static void pullUp(StubServer server, RecyclerView list) throws Exception {
        // The log size before the gesture, so that only requests made by this pull are counted
        // below.
        int asked = server.getRequestLog().size();
        // Moves to the last adapter position, so the drag below starts with the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View refresh = (View) list.getParent();
        // Walks up to the nearest SmartRefreshLayout ancestor, because the pull gesture must be
        // given to that layout, not to the list.
        while (!(refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        // Starts centred, 10 px above the layout's bottom edge, and moves 80 px up per step. Over
        // ten steps that is 800 px in all.
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, 0, -80);
        int pages = 0;
        // Counts new entries starting with "POST /mobile/". Zero would mean the pull loaded
        // nothing; two would mean a duplicate page request.
        for (String request : server.getRequestLog().subList(asked, server.getRequestLog().size())) {
            pages += request.startsWith("POST /mobile/") ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** A finger put down at (x, y), moved ten steps of (dx, dy) and lifted. */
    static void drag(View v, float x, float y, float dx, float dy) throws Exception {
        // Event times are 10 ms apart from a shared down time t. Math.min caps the offset at ten
        // steps, so the lift at step 11 lands where the last move did. For example, dx = -40 ends
        // 400 px left of x.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x + Math.min(i, 10) * dx, y + Math.min(i, 10) * dy, 0));
        }
        settle();
    }

    private CourseListActivity open(String title, int type, String id) throws Exception {
        // start sends its intent through the application, so the intent is taken back from the
        // application shadow and used to build and set up the activity. settle then lets the first
        // page load.
        CourseListActivity.start(app, title, type, id);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return list;
    }

    private static List<String> names(CourseListActivity list) {
        // Names in the order held by the activity's courses list.
        return list.courses.stream().map(c -> c.course_name).collect(Collectors.toList());
    }

    /** Swipes the first row to the left, taps its delete button and confirms. */
    private void swipeDeleteFirst(CourseListActivity list) throws Exception {
        // getChildAt(0) is the first attached row, which is the top row only while the list is
        // scrolled to its start.
        View row = list.recyclerView.getChildAt(0);
        // Starts 20 px inside the right edge at the row's vertical centre and moves 400 px left,
        // which opens the row's menu. The delete label's parent is clicked, then the confirm
        // button of the latest dialog.
        drag(list.recyclerView, list.recyclerView.getWidth() - 20, row.getTop() + row.getHeight() / 2f, -40, 0);
        ((View) find(list.recyclerView, list.getString(R.string.tv_delete)).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        settle();
    }

    // ---- the jobs ----

    @Test
    public void hotListPagesToItsEndWhereAnEmptyPageStopsIt() throws Exception {
        CourseListActivity list = open("热门课程", 2, null);
        assertEquals("热门课程", list.tvTitleBar.getText().toString());
        // Type 2 opens with five courses on its first load.
        assertEquals(5, list.courses.size());

        pullUp(server, list.recyclerView);
        assertEquals(8, list.courses.size());
        assertEquals(3, list.page);
        // Eight distinct names after one pull prove the second page added three courses without
        // repeating any from the first.
        assertEquals(8, new HashSet<>(names(list)).size());

        pullUp(server, list.recyclerView); // page 3 is empty: nothing added, the next pull asks for page 3 again
        assertEquals(8, list.courses.size());
        assertEquals(3, list.page);
    }

    @Test
    public void subjectListYearFilterNarrowsTheListAndKeepsItWhilePaging() throws Exception {
        CourseListActivity list = open("能力提升", 8, "20");
        // For type 8 the title bar shows a fixed list title, not the title passed to start. The
        // right-hand text starts at the current calendar year.
        assertEquals("课程列表", list.tvTitleBar.getText().toString());
        int all = list.courses.size();
        String first = list.tvRight.getText().toString();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), first);

        click(list, R.id.tv_right);
        // The popup is read once to choose its second entry and fetched again to tap it. Its first
        // entry must equal the year already shown.
        List<String> years = texts(popup());
        assertTrue(years.toString(), years.size() >= 2 && years.get(0).equals(first));
        String year = years.get(1);
        tap(popup(), year);
        settle();
        assertEquals(year, list.tvRight.getText().toString());
        // The filter must keep some courses but not all of them, and every online_date left must
        // start with the chosen year text.
        assertTrue(list.courses.size() > 0 && list.courses.size() < all);
        for (CourseBean c : list.courses) {
            assertTrue(c.online_date, c.online_date.startsWith(year));
        }

        int filtered = list.courses.size();
        pullUp(server, list.recyclerView); // the next page is asked for with the same year: empty, nothing else comes in
        assertEquals(filtered, list.courses.size());
    }

    @Test
    public void newestListFiltersByPeriodThenByYearAndMonth() throws Exception {
        CourseListActivity list = open("最新课程", -1, null);
        // Type -1 opens on its period filter with four courses.
        assertEquals("30天", list.tvB.getText().toString());
        assertEquals(4, list.courses.size());

        click(list, R.id.tv_A);
        assertEquals("[按时间, 按年份]", texts(popup()).toString());
        tap(popup(), "按年份");
        settle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. For March, MONTH is 2, 2 + 1 = 3, and %02d
        // gives "03", so dates must start with the year, a dash and 03.
        String month = String.format(Locale.US, "%d-%02d", year, Calendar.getInstance().get(Calendar.MONTH) + 1);
        assertEquals(year + "年", list.tvB.getText().toString());
        for (CourseBean c : list.courses) {
            assertTrue(c.online_date, c.online_date.startsWith(month));
        }

        click(list, R.id.tv_B);
        tap(popup(), (year - 3) + "年"); // no course went online then
        settle();
        // Picking a year in tv_B also resets tv_C to the twelfth month. With no courses in that
        // month, the list is empty and rlHintView shows the no-data hint.
        assertEquals("12月", list.tvC.getText().toString());
        assertEquals(0, list.courses.size());
        assertTrue(texts(list.rlHintView).contains(list.getString(R.string.hint_no_data)));
    }

    @Test
    public void compulsoryMenuSwitchesBetweenChosenAndNotChosenThisYear() throws Exception {
        CourseListActivity list = open("必修课", 102, null);
        // Type 102 opens on the chosen-this-year view, and its names are kept before the menu
        // switches the same screen.
        assertEquals(list.getString(R.string.selected_course_in_year), list.tvTitleBar.getText().toString());
        List<String> both = new ArrayList<>(names(list));

        click(list, R.id.iv_right);
        tap(popup(), list.getString(R.string.unselected_course_in_year));
        settle();
        assertEquals(list.getString(R.string.unselected_course_in_year), list.tvTitleBar.getText().toString());
        both.addAll(names(list)); // each compulsory course is in exactly one of the two
        // A null comparator sorts Strings in natural order, so the assertion needs exactly these
        // four names, each once, whichever view held them.
        both.sort(null);
        assertEquals(Arrays.asList("依法行政案例分析", "公文写作入门", "新思想概论（上）", "新思想概论（下）"), both);
    }

    @Test
    public void completedListYearTabsSplitTheCompletedCourses() throws Exception {
        CourseListActivity list = open("已完成", 104, null);
        // Type 105 is not involved here; type 104 opens with both completed courses.
        List<String> all = names(list);
        assertEquals(2, all.size());
        List<String> byYear = new ArrayList<>();
        // Selecting each tab reloads the list for that tab. Summing the names per tab and
        // comparing them both as a set and as a count of 2 proves the tabs split the courses with
        // none repeated or lost.
        for (int i = list.tabLayout.getTabCount() - 1; i >= 0; i--) {
            list.tabLayout.getTabAt(i).select();
            settle();
            byYear.addAll(names(list));
        }
        assertEquals(new HashSet<>(all), new HashSet<>(byYear));
        assertEquals(2, byYear.size());
    }

    @Test
    public void swipeDeleteUnfavouritesAndAListOpenedBeforeIsToldWhyItCannot() throws Exception {
        // Two instances of the same favourites list are opened. The earlier one keeps its loaded
        // rows after the later one deletes.
        CourseListActivity stale = open("我的收藏", 105, null);
        CourseListActivity list = open("我的收藏", 105, null);
        assertEquals("[数字政府导论]", names(list).toString());

        swipeDeleteFirst(list);
        // Deleting through the later instance empties its adapter and clears the favourite on the
        // server.
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        assertFalse(server.isFavorite(7, 105));

        swipeDeleteFirst(stale); // the server has no such favourite any more
        // The earlier instance still shows the course, so its delete reaches the server and gets
        // back the error text as a toast, and its list keeps the course.
        assertEquals("您未收藏该课程", ShadowToast.getTextOfLatestToast());
        assertEquals("[数字政府导论]", names(stale).toString());
    }

    @Test
    public void swipeDeleteUnelectsAnUncompletedCourse() throws Exception {
        // Registers the DownloadService binder with the application shadow, so that the bind made
        // by getDownloadBinder succeeds before the list opens.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        MyApplication.getDownloadBinder(); // bound when the main screen starts
        CourseListActivity list = open("未完成", 11, null);
        assertEquals("[新思想概论（上）]", names(list).toString());

        swipeDeleteFirst(list);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        // Deleting from the type 11 list unelects the course: getUserCourseId returns 0, and a
        // freshly opened list of that type is empty.
        assertEquals(0, server.getUserCourseId(7, 101));
        assertEquals(0, open("未完成", 11, null).courses.size());
    }

    @Test
    public void recommendedListLinksToLearningInterests() throws Exception {
        CourseListActivity list = open("推荐课程", 0, null);
        // Type 0 shows three courses and puts the learning-interest label on the right.
        assertEquals(3, list.courses.size());
        assertEquals(list.getString(R.string.learn_interest), list.tvRight.getText().toString());

        list.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LearnInterestActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing extra also fails this check against 1.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
