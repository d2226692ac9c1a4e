/*
 * Checks lecturer screens reached from the Home tab of MainActivity: paging a category's list,
 * switching category from a popup, a lecturer's page with its courses tab, and a failed course
 * load retried after restarting the server. openLecturersFromHome scrolls the Home sections to the
 * end and waits for the category header. It then taps the header's "more" view and builds the list
 * screen from the intent the main screen started. openFirstLecturer and courseTab go one level
 * deeper the same way. Paging is judged by counting request-log entries per path after settle has
 * let answers arrive.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerCourseFragment;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** lecturers by category from the Home tab, a lecturer's page with their introduction and courses. */
@RunWith(RobolectricTestRunner.class)
public class LecturerListActivityTest {

    /**
     * Fresh for each test; the retry test stops it and starts it again.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        // Runtime permissions are granted before any screen opens, since setUp does not call a
        // shared grant helper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    // ---- helpers shared with MessageListActivityTest ----

    /** Signs in and opens the main screen; its Home tab is showing. */
    static MainActivity homeTab() throws Exception {
        // signIn returns the intent the main screen is built with, so it opens as after a real
        // sign-in.
        return Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given one. It returns null when none matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with this id in each item the list shows. */
    static List<String> column(RecyclerView list, int id) {
        // Reads only the children currently laid out, not every adapter item, so it gives the rows
        // on screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static void waitForItems(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count must match exactly and at least one child must be laid out, so
                // column has rows to read afterwards.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                        && list.getChildCount() > 0;
            }
        });
    }

    /** Lets answers that are on their way arrive. */
    static void settle() throws Exception {
        // The deadline is fixed once, and waitFor keeps polling until 600 ms of wall-clock time
        // have passed.
        final long end = System.currentTimeMillis() + 600;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    static int requests(StubServer server, String path) {
        int n = 0;
        for (String r : server.getRequestLog()) {
            // contains matches anywhere in the entry, so every logged request whose text holds the
            // path is counted, including longer paths that contain it.
            n += r.contains(path) ? 1 : 0;
        }
        return n;
    }

    /** A finger drags the view's content up and lets go. */
    static void pullUp(View view) {
        // All events share the down time t, and the event times step 10 ms per move, with the
        // release at t + 200.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // The finger starts 10 px above the bottom, and ten moves of 40 px lift it 400 px in all.
        // On a view 1920 px tall, for example, it goes from y 1910 to 1510, where ACTION_UP lands.
        int y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    // ---- the screens ----

    private LecturerListActivity openLecturersFromHome(String category) throws Exception {
        MainActivity main = homeTab();
        final View home = main.findViewById(R.id.realtabcontent);
        // The Home tab's section list sits inside realtabcontent.
        final RecyclerView sections = home.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sections.getAdapter() != null && sections.getAdapter().getItemCount() > 1;
            }
        });
        // Scrolling to the last section lets the lecturer sections be bound, so the header text
        // can be found.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        final String header = category;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(home, header) != null;
            }
        });
        ((View) withText(home, category).getParent()).findViewById(R.id.tv_more).performClick();
        // The list screen is built from the intent the main screen started when "more" was tapped.
        LecturerListActivity list = Robolectric.buildActivity(LecturerListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first page of either category used here holds two lecturers.
        waitForItems((RecyclerView) list.findViewById(R.id.recyclerView), 2);
        return list;
    }

    private LecturerDetailActivity openFirstLecturer(Activity list) {
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The detail screen is built from the intent the list started when its first row was
        // tapped.
        return Robolectric.buildActivity(LecturerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static View courseTab(LecturerDetailActivity detail) {
        // The tab layout's first child holds the tabs, and its second child is the courses tab.
        // Clicking it attaches LecturerCourseFragment, which is then looked up among the
        // fragments.
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LecturerCourseFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no course fragment");
    }

    @Test
    public void lecturerListFiltersByCategoryAndPagesToItsEnd() throws Exception {
        LecturerListActivity list = openLecturersFromHome("校内讲师");
        RecyclerView items = list.findViewById(R.id.recyclerView);
        View refresh = list.findViewById(R.id.refreshLayout);
        // The first page of this category shows these two names in this order.
        assertEquals(Arrays.asList("李明", "王芳"), column(items, R.id.tv_lecturer));
        assertEquals("校内讲师", ((TextView) list.findViewById(R.id.tv_title_bar)).getText().toString());

        // the next page is empty: nothing is added and the list stops asking
        int asked = requests(server, "/mobile/teacher");
        // The first pull asks for the next page once, raising the count to asked + 1 without
        // adding rows.
        pullUp(refresh);
        settle();
        assertEquals(asked + 1, requests(server, "/mobile/teacher"));
        assertEquals(Arrays.asList("李明", "王芳"), column(items, R.id.tv_lecturer));
        pullUp(refresh);
        settle();
        // A second pull sends nothing more, so the count stays at asked + 1.
        assertEquals(asked + 1, requests(server, "/mobile/teacher"));

        // another category from the popup: its lecturers, and paging starts over
        list.findViewById(R.id.iv_right).performClick();
        // The category choices open in a PopupWindow, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView choices = popup.getContentView().findViewById(R.id.rl_list);
        waitForItems(choices, 2);
        assertEquals(Arrays.asList("校内讲师", "特聘专家"), column(choices, R.id.tv_name));
        // Tapping the second choice reloads the list for that category and changes its label.
        choices.getChildAt(1).performClick();
        settle();
        assertEquals(Arrays.asList("陈刚", "赵丽"), column(items, R.id.tv_lecturer));
        assertEquals("特聘专家", ((TextView) list.findViewById(R.id.tv_lecturer_category)).getText().toString());
        pullUp(refresh);
        settle();
        // The new category's first page and one pull add two requests: asked + 1 becomes asked +
        // 3, so paging started over for it.
        assertEquals(asked + 3, requests(server, "/mobile/teacher"));
        // That pull added nothing, so the list still shows the same two names.
        assertEquals(Arrays.asList("陈刚", "赵丽"), column(items, R.id.tv_lecturer));
    }

    @Test
    public void lecturersPageShowsTheirDetailsAndOpensTheirCourses() throws Exception {
        LecturerDetailActivity detail = openFirstLecturer(openLecturersFromHome("特聘专家"));
        assertEquals("陈刚", ((TextView) detail.findViewById(R.id.tv_lecturer)).getText().toString());
        assertEquals("研究员", ((TextView) detail.findViewById(R.id.tv_position_title)).getText().toString());
        // The course count label must read 2, matching the two courses the courses tab lists
        // later.
        assertEquals("课程数：2", ((TextView) detail.findViewById(R.id.tv_course_num)).getText().toString());
        RecyclerView intro = detail.findViewById(R.id.recyclerView);
        // The introduction list holds a single section with its heading and text.
        waitForItems(intro, 1);
        assertEquals(Arrays.asList("个人简介"), column(intro, R.id.tv));
        assertEquals(Arrays.asList("政府治理与法治政府研究专家。"), column(intro, R.id.tv_content));

        RecyclerView courses = courseTab(detail).findViewById(R.id.recyclerView);
        waitForItems(courses, 2);
        assertEquals("数字政府导论", column(courses, R.id.tv_course_name).get(0));
        courses.getChildAt(0).performClick();
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The first course row opens CourseDetailActivity with course_id 105.
        assertEquals(105, course.getIntExtra("course_id", 0));
    }

    @Test
    public void coursesThatFailToLoadShowTheHintAndLoadOnRetry() throws Exception {
        LecturerListActivity list = openLecturersFromHome("特聘专家");
        // The server stops after the list has loaded, so only the lecturer page's requests fail.
        server.stop();
        LecturerDetailActivity detail = openFirstLecturer(list);
        final View page = courseTab(detail);
        final View hint = page.findViewById(R.id.rl_hint_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hint.getVisibility() == View.VISIBLE;
            }
        });
        // The same failure text appears both in the hint view and as the latest toast.
        assertEquals(detail.getString(R.string.network_code_error_net_fail),
                ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(detail.getString(R.string.network_code_error_net_fail), ShadowToast.getTextOfLatestToast());

        // Restarting on the same port keeps the base url the app already holds valid.
        server.start(server.getPort());
        // Tapping the hint text requests the courses again.
        page.findViewById(R.id.tv_hint).performClick();
        waitForItems((RecyclerView) page.findViewById(R.id.recyclerView), 2);
        // Once the two courses are in, the hint view is gone.
        assertEquals(View.GONE, hint.getVisibility());
    }
}
