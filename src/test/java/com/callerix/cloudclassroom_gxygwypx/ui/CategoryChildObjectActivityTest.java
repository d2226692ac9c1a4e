/*
 * Tests the category child screen opened from the main screen's category tab. setUp signs in,
 * builds the main screen and posts IntEvent(2) to switch to that tab; open then taps a category
 * and builds the started screen from its intent. The three headers open popups: tv_A for category,
 * tv_B for year and tv_C for type. The tests check how each choice narrows the subject list or,
 * for a leaf category, starts the course list instead.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.click;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.grantAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.popup;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.pullUp;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.tap;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.IntEvent;
import com.callerix.stubserver.StubServer;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryChildObjectActivityTest {

    private StubServer server;
    /**
     * Holds the category tab, and its shadow records the intents that categories start.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        allowClicks();
        grantAll();
        main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        EventBusUtil.bus.post(new IntEvent(2)); // what the home tab's "see more" sends
        // Lets the posted tab switch and its loading finish before any category is tapped.
        settle();
    }

    /** Taps a category of the category tab and opens the screen it starts. */
    private CategoryChildObjectActivity open(String category) throws Exception {
        // The lookup goes through fl_content to reach the category tab's list.
        tap(main.findViewById(R.id.fl_content).findViewById(R.id.recyclerView), category);
        CategoryChildObjectActivity child = Robolectric.buildActivity(CategoryChildObjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return child;
    }

    /** The subject list shows these of the stand-in's subjects and no other. */
    private static void assertSubjects(CategoryChildObjectActivity child, String... names) {
        String shown = texts(child.recyclerView).toString();
        // For each of the four known subjects, being shown must match being named, so with no
        // names all four must be absent. For example, passing only the third subject passes only
        // when that one shows and the other three do not; the check is a substring match on the
        // joined texts.
        for (String subject : new String[] {"学习贯彻新思想", "依法行政专题", "数字政府建设", "公文写作实务"}) {
            assertEquals(shown, Arrays.asList(names).contains(subject), shown.contains(subject));
        }
    }

    @Test
    public void typeAndYearPopupsNarrowTheSubjects() throws Exception {
        CategoryChildObjectActivity child = open("能力提升");
        assertEquals("能力提升", child.tvA.getText().toString());
        assertEquals("专题", child.tvC.getText().toString());
        assertSubjects(child); // this category has columns only
        assertEquals(View.VISIBLE, child.rlHintView.getVisibility());

        // The type popup offers the two types, and picking the second one filters again.
        click(child, R.id.tv_C);
        assertEquals("[专题, 专栏]", texts(popup()).toString());
        tap(popup(), "专栏");
        settle();
        // The year is computed from the calendar, so the assertion holds whichever year the test
        // runs in.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, child.tvB.getText().toString());
        assertSubjects(child, "数字政府建设");

        click(child, R.id.tv_B);
        // The year popup is matched by the year before the current one.
        tap(popup(), String.valueOf(Integer.parseInt(year) - 1));
        settle();
        assertSubjects(child, "公文写作实务");

        pullUp(server, child.recyclerView); // subjects come in one answer: pulling up asks again, nothing is doubled
        assertSubjects(child, "公文写作实务");
    }

    @Test
    public void categoryPopupSwitchesTheCategoryOrOpensALeafsCourses() throws Exception {
        CategoryChildObjectActivity child = open("能力提升");

        // A category with children switches the screen in place and reloads its subjects.
        click(child, R.id.tv_A);
        tap(popup(), "理论教育");
        settle();
        assertEquals("理论教育", child.tvA.getText().toString());
        assertSubjects(child, "学习贯彻新思想", "依法行政专题");

        click(child, R.id.tv_A);
        // A leaf category starts CourseListActivity instead, carrying its type and its id as
        // strID.
        tap(popup(), "法治建设");
        Intent list = shadowOf(child).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(8, list.getIntExtra("type", 0));
        assertEquals("12", list.getStringExtra("strID"));
    }
}
