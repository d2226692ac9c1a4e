/*
 * Tests a class's courses page inside the class detail activity for classes 1 and 2. showsUnit
 * waits until the expandable list shows exactly the given unit and course rows; each test calls it
 * after every action because the rows load asynchronously. The first test switches class 1's top
 * tabs and uses class 2's filter bar with its drop-down panel. The second checks that clicking a
 * course opens course detail in a joined class, and that in a class not joined it shows a toast
 * instead.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.open;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.page;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A class's courses page: units by compulsory/elective tab, the completion filter, and opening a course. */
@RunWith(RobolectricTestRunner.class)
public class ClassCourseExpandableFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The server is not kept, since no assertion here is built from its URL.
        setUpClassScreens();
        signIn("zhangsan", "123456");
    }

    /**
     * Passes only when the list holds every given text and its count equals the number given, so
     * extra rows fail it. For example, "数字政府" alone requires the unit row with no courses under
     * it.
     */
    private static void showsUnit(final ClassCourseExpandableFragment courses, String... unitAndCourses) throws Exception {
        final List<String> expected = Arrays.asList(unitAndCourses);
        waitFor(() -> {
            List<String> texts = shown(courses.expandList);
            return texts.size() > 0 && texts.containsAll(expected) && courses.expandList.getCount() == expected.size();
        });
    }

    @Test
    public void coursesFilterByTabAndByCompletion() throws Exception {
        // class 1 (type 1): the compulsory and elective units under the top tabs
        ClassCourseExpandableFragment courses = page(open("1"), ClassCourseExpandableFragment.class);
        showsUnit(courses, "第一单元 理论与法治", "新思想概论（上）", "依法行政案例分析");
        // Tab 1 swaps in the second unit with its own courses.
        courses.tlTopIndicator.getTabAt(1).select();
        showsUnit(courses, "第二单元 拓展学习", "新思想概论（下）", "行政法基础");

        // class 2 (type 2): the filter bar; its first panel picks the elective courses, the second completed ones (none yet)
        courses = page(open("2"), ClassCourseExpandableFragment.class);
        // Class 2 hides the top tabs and shows the filter bar instead.
        assertEquals(View.GONE, courses.rlTlTop.getVisibility());
        showsUnit(courses, "数字政府", "数字政府导论");
        courses.mElectiveView.performClick();
        // The panel is looked up after its button is clicked, and again after the second button,
        // so each assertion reads the list now placed in mContentLayout.
        RecyclerView panel = (RecyclerView) courses.mContentLayout.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("必修课程", "选修课程"), shown(panel));
        // Row 1 of the first panel picks the elective courses.
        panel.getChildAt(1).performClick();
        showsUnit(courses, "数字政府", "政务数据安全");
        courses.mCompletedView.performClick();
        panel = (RecyclerView) courses.mContentLayout.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("未完成", "已完成"), shown(panel));
        panel.getChildAt(1).performClick();
        // No course is completed yet, so only the unit row remains.
        showsUnit(courses, "数字政府");
        // Picking an option puts its label on the filter and closes the panel.
        assertEquals("已完成", courses.tvB.getText().toString());
        assertEquals(View.GONE, courses.mContentLayout.getVisibility());
    }

    @Test
    public void aCourseOpensOnlyInAClassTheUserHasJoined() throws Exception {
        ClassDetailActivity joined = open("1");
        ClassCourseExpandableFragment courses = page(joined, ClassCourseExpandableFragment.class);
        showsUnit(courses, "第一单元 理论与法治", "新思想概论（上）", "依法行政案例分析");
        // Position 2 is the second course under the unit row at 0; it carries course id 104.
        courses.expandList.performItemClick(courses.expandList.getChildAt(2), 2, 0);
        Intent next = shadowOf(joined).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("course_id", 0));

        ClassDetailActivity notJoined = open("2");
        courses = page(notJoined, ClassCourseExpandableFragment.class);
        showsUnit(courses, "数字政府", "数字政府导论");
        courses.expandList.performItemClick(courses.expandList.getChildAt(1), 1, 0);
        // Class 2 is not joined, so no activity starts and a toast gives the reason.
        assertNull(shadowOf(notJoined).getNextStartedActivity());
        assertEquals("请先报名该班级",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }
}
