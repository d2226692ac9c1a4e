/*
 * Drives the main screen's category tab. setUp starts a fresh server, allows clicks, grants
 * permissions, signs in, builds MainActivity and waits until the home list has rows. Each test
 * first calls seeMoreOnHome to reach the category tab. It then finds views through tab, left and
 * right, which keep lookups inside the tab, because the main screen reuses some of the same ids.
 * The tests cover the category tree shown, the search button, opening subjects and course lists,
 * and the no-network hint with its retry.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.grantAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.tap;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.CategoryChildObjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test builds its own MainActivity in setUp, so the connectivity change in the last test
 * starts from a freshly built screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryObjectFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        freshServer();
        allowClicks();
        grantAll();
        // signIn returns the Intent the main activity is built from; setup() takes it through
        // create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The adapter is set only once the home data arrives, so it is checked for null before its
        // count.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
    }

    /** On the home tab, scrolls to its end and taps "see more", which sends the IntEvent to the main screen. */
    private void seeMoreOnHome() throws Exception {
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The "see more" view sits in the list's last row, and findViewById finds it only once
        // that row is laid out, hence the scroll and settle first.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        settle();
        main.findViewById(R.id.ll_more).performClick();
        settle();
    }

    /** The category tab's own view (the main screen has a title bar and hint of its own). */
    private View tab() {
        // Three parents up from fl_content is the tab's root in the current layout nesting; a
        // change to that nesting changes which view this returns.
        return (View) main.findViewById(R.id.fl_content).getParent().getParent().getParent();
    }

    private View left() {
        return main.findViewById(R.id.recyclerViewLeft);
    }

    private View right() {
        // Scoped to fl_content because main.findViewById(R.id.recyclerView) returns the home tab's
        // list, the one setUp waits on.
        return main.findViewById(R.id.fl_content).findViewById(R.id.recyclerView);
    }

    @Test
    public void seeMoreSwitchesToTheCategoryTabWithTheServersTree() throws Exception {
        seeMoreOnHome();

        // The left column holds a single entry, and the right column lists group headers together
        // with their sections.
        assertEquals("[课程分类]", texts(left()).toString());
        // group headers and their sections; the '$' of the server's names is a line break
        assertEquals(Arrays.asList("理论教育", "新思想学习", "法治建设", "能力提升", "数字化\n转型", "公文写作"), texts(right()));

        // The search button is taken from the tab, not from the main screen's own title bar.
        tab().findViewById(R.id.iv_right).performClick();
        assertEquals(VariedSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryOpensItsSubjectsAndALeafItsCourseList() throws Exception {
        seeMoreOnHome();
        tap(right(), "理论教育");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryChildObjectActivity.typeCategory, intent.getIntExtra("categoryType", -1));
        // Robolectric only records the started Intent, so the child activity is built by hand from
        // that Intent.
        CategoryChildObjectActivity child = Robolectric.buildActivity(CategoryChildObjectActivity.class, intent).setup().get();
        settle();
        String subjects = texts(child.findViewById(R.id.recyclerView)).toString();
        assertTrue(subjects, subjects.contains("学习贯彻新思想") && subjects.contains("依法行政专题"));
        // Only the tapped category's subjects are listed; a subject of another section must be
        // absent.
        assertTrue(subjects, !subjects.contains("数字政府建设"));

        // A leaf section opens the course list directly, with type 8 and the section id "11" as
        // strID.
        tap(right(), "新思想学习");
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("type", 0));
        assertEquals("11", intent.getStringExtra("strID"));
    }

    @Test
    public void withoutNetworkTheTabSaysSoAndATapOnTheHintRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the app treats the device as offline before the tab loads.
        shadowOf(cm).setActiveNetworkInfo(null);
        seeMoreOnHome();
        View hint = tab().findViewById(R.id.rl_hint_view);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The hint's first text is the no-network string.
        assertEquals(main.getString(R.string.hint_no_net), texts(hint).get(0));

        // The network is restored before the tap, so the retry can load the tree and hide the
        // hint.
        shadowOf(cm).setActiveNetworkInfo(online);
        hint.findViewById(R.id.tv_hint).performClick();
        settle();
        assertEquals("[课程分类]", texts(left()).toString());
        assertEquals(View.GONE, hint.getVisibility());
    }
}
