/*
 * Checks the evaluation tool reached from a course's toolbox, using shared helpers from
 * CommentActivityTest: signedIn prepares the server, course, tool and start open screens, and tap,
 * star, rows and toast act on them and read them back. evaluations opens the tool and returns once
 * the first page has loaded or the empty hint shows. The tests write an evaluation through the
 * form and find it at the top of the list. They delete the user's own entry, and check that
 * writing is refused until the server marks the course completed. tearDown runs closeAll after
 * every test.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.closeAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.confirm;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.course;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.join;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.rows;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.signedIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.star;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.start;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.tapRow;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.text;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.toast;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course toolbox's evaluation tool (16): the list, writing an evaluation, deleting one's own, the write gate. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    /**
     * Tests change the server's data through it (setCommentVerified, completeCourse) before
     * opening screens.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = signedIn();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The evaluation tool of a joined course's toolbox, once loaded. */
    private static EvaluateActivity evaluations(CourseDetailActivity course) throws Exception {
        // tool(course, 0) yields the intent of the toolbox's first entry, which start turns into a
        // running activity.
        final EvaluateActivity list = start(EvaluateActivity.class, tool(course, 0));
        // Either a page counter past 1 or a visible rl_hint_view ends the wait. This way it
        // returns both for a course that has evaluations and for one whose list comes back empty.
        waitFor(() -> list.page > 1 || list.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void evaluationWrittenFromTheToolboxAppearsAsTheUsersOwn() throws Exception {
        final EvaluateActivity list = evaluations(course(101));
        assertEquals("课程评价", text(list, R.id.tv_title_bar));
        // The count label reads "(6)" here and must become "(7)" once the new evaluation is in.
        assertEquals("(6)", text(list, R.id.tv_num));
        tap(list.ivRight);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list opens the form with an int extra "type" of 4098; the test asserts this exact
        // value.
        assertEquals(4098, intent.getIntExtra("type", 0));
        final EvaluateOrNoteActivity form = start(EvaluateOrNoteActivity.class, intent);
        assertEquals("评价", text(form, R.id.tv_title_bar));
        // Scoring needs the three rating rows bound, so the wait comes before any star is set.
        waitFor(() -> form.rvRating.getAdapter().getItemCount() == 3);

        form.etContent.setText("实用性强");
        // Only row 0 gets a score, so the first submit is expected to be refused with a toast
        // asking for every item.
        star(form.rvRating, 0, 4);
        tap(form.tvRight);
        assertEquals("请为每一项打分", toast());
        star(form.rvRating, 1, 5);
        star(form.rvRating, 2, 2);
        // rows joins each row's tv_score text with a trailing newline, giving one line per rating
        // row.
        assertEquals("4分\n5分\n2分\n", rows(form.rvRating, R.id.tv_score));
        tap(form.tvRight);
        // The form finishing is the sign the submission was accepted; the toast is read after
        // that.
        waitFor(form::isFinishing);
        assertEquals("评价已提交，等待审核", toast());

        waitFor(() -> "(7)".equals(text(list, R.id.tv_num)));
        // substring(0, 3) keeps the first row's two-character name plus its newline, so the user's
        // evaluation must be the top row. Likewise, substring(0, 5) below keeps a four-character
        // text plus its newline.
        assertEquals("张三\n", rows(list.recyclerView, R.id.tv_username).substring(0, 3));
        assertEquals("实用性强\n", rows(list.recyclerView, R.id.tv_content).substring(0, 5));
    }

    @Test
    public void deletingOwnEvaluationRemovesIt() throws Exception {
        server.setCommentVerified(3, false); // the user's comment on course 104, back under review
        // With that comment unverified, the list for course 104 holds exactly the single row
        // asserted next.
        final EvaluateActivity list = evaluations(course(104));
        assertEquals("案例很典型。\n", rows(list.recyclerView, R.id.tv_content));
        // tapRow taps the iv_del view of row 0, and confirm answers the dialog that carries the
        // given question.
        tapRow(list.recyclerView, 0, R.id.iv_del);
        confirm("确定删除该评价吗？");
        waitFor(() -> "删除成功".equals(toast()));
        // After deletion the count reads "(0)", no row content is left and the empty hint is
        // visible.
        assertEquals("(0)", text(list, R.id.tv_num));
        assertEquals("", rows(list.recyclerView, R.id.tv_content));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_hint_view).getVisibility());
    }

    @Test
    public void writingBeforeTheCourseIsCompletedShowsTheCoursesMessage() throws Exception {
        CourseDetailActivity course = course(102); // evaluations need the course completed
        join(course);
        // The course is joined but not completed, so tapping the write button must only toast and
        // start nothing.
        EvaluateActivity list = evaluations(course);
        tap(list.ivRight);
        assertEquals("请先完成课程学习再发表评价", toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        server.completeCourse(7, 102); // learnt to the end: progress 100
        // A new course screen and list are opened after completeCourse, so the gate is checked
        // against data loaded after the change.
        list = evaluations(course(102));
        tap(list.ivRight);
        assertEquals(EvaluateOrNoteActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
