/*
 * Tests the Class tab, index 3 of the main screen's tab host, using the class screens set up by
 * ClassDetailActivityTest. classTab builds MainActivity for a user, switches tabs, drains the main
 * looper and returns the first ThematicClassFragment it finds. names reads the class name of each
 * attached child of the tab's RecyclerView, and showsClasses waits until those names equal the
 * expected list. The tab's top TabLayout switches between my classes at index 0 and the open
 * classes at index 1. The ccr_zsxc flavor shows hour counts on each item; the ccr_wydx flavor
 * enrols through ClassDetailActivity and then blocks opening a class under review with a toast.
 * After each test the flavor property is put back to the value read when the test instance was
 * made.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Class tab: my classes and the classes open for enrolment, and opening a class from them. */
@RunWith(RobolectricTestRunner.class)
public class ThematicClassFragmentTest {

    private StubServer server;
    private MainActivity main;
    /**
     * Read when JUnit makes the instance, once per test method and before setUp, so it is the
     * flavor the run started with.
     */
    private final String buildFlavor = System.getProperty("app.flavor");

    @Before
    public void setUp() throws Exception {
        // The server comes from the shared class screens setup, which also fills in the classes
        // these tests expect.
        server = setUpClassScreens();
    }

    @After
    public void restoreFlavor() {
        // Clears the property when it was unset at the start, since setProperty does not accept
        // null.
        if (buildFlavor == null) {
            System.clearProperty("app.flavor");
        } else {
            System.setProperty("app.flavor", buildFlavor);
        }
    }

    private ThematicClassFragment classTab(String user, String password) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, signIn(user, password)).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Drains the looper so the tab's fragment is added before the search; unlike the other
        // tabs' helpers, no resumed check is made.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThematicClassFragment) {
                return (ThematicClassFragment) f;
            }
        }
        throw new AssertionError("no class tab");
    }

    private static List<String> names(RecyclerView list) {
        shown(list);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so the comparison covers the items laid out, not every
        // adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_class_name)).getText().toString());
        }
        return out;
    }

    private static void showsClasses(final ThematicClassFragment tab, String... classes) throws Exception {
        final List<String> expected = Arrays.asList(classes);
        // The list loads asynchronously, so showsClasses waits until the names match the expected
        // list exactly, in order.
        waitFor(() -> names(tab.recyclerView).equals(expected));
    }

    @Test
    public void bothClassListsShowTheStandInsClassesAndOpenOne() throws Exception {
        ThematicClassFragment tab = classTab("zhangsan", "123456");
        showsClasses(tab, "处级干部专题培训班");
        View item = tab.recyclerView.getChildAt(0);
        // The first four shown texts of the item are its name, mode, course count and hours.
        assertEquals(Arrays.asList("处级干部专题培训班", "线上线下混合", "课程数：4", "学时：5.5"), shown(item).subList(0, 4));
        // The default flavor hides the hours row.
        assertEquals(View.GONE, item.findViewById(R.id.ll_ask).getVisibility());

        // The second top tab holds the classes open for enrolment.
        tab.tlTopIndicator.getTabAt(1).select();
        showsClasses(tab, "数字政府能力提升班", "公文写作训练营");
        tab.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second open class is passed on as a ClazzBean with id "3".
        assertEquals("3", ((ClazzBean) next.getSerializableExtra("clazz")).id);
    }

    @Test
    public void zsxcBuildShowsTheHoursOfMyClasses() throws Exception {
        System.setProperty("app.flavor", "ccr_zsxc");
        ThematicClassFragment tab = classTab("zhangsan", "123456");
        showsClasses(tab, "处级干部专题培训班");
        View item = tab.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_ask).getVisibility());
        // In order: compulsory hours, compulsory hours done, elective hours, elective hours done
        // and the graduation field.
        assertEquals(Arrays.asList("3.0", "2.0", "2.5", "0.0", "0"), Arrays.asList(
                text(item, R.id.tv_obligatory_period), text(item, R.id.tv_obligatory_period_completion),
                text(item, R.id.tv_elective_period), text(item, R.id.tv_elective_period_completion),
                text(item, R.id.tv_is_graduation)));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void wydxBuildAsksTheStandInBeforeOpeningAClass() throws Exception {
        System.setProperty("app.flavor", "ccr_wydx");
        ThematicClassFragment tab = classTab("zhangsan", "123456");
        tab.tlTopIndicator.getTabAt(1).select();
        showsClasses(tab, "数字政府能力提升班", "公文写作训练营");
        tab.recyclerView.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView register = (TextView) detail.findViewById(R.id.tv_register_status);
        // The register status loads after setup, so the test waits for the enrol text before
        // tapping.
        waitFor(() -> "我要报名".equals(register.getText().toString()));
        register.performClick();
        // After the tap the status changes to 审核中.
        waitFor(() -> "审核中".equals(register.getText().toString()));

        // the class now waits for approval: it is among my classes, and the stand-in keeps it closed
        tab.tlTopIndicator.getTabAt(0).select();
        // The enrolled class now follows the earlier one in my classes.
        showsClasses(tab, "处级干部专题培训班", "数字政府能力提升班");
        tab.recyclerView.getChildAt(1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("报名审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The detail intent was already taken from the queue, so null here means the tap started
        // no new screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
