package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's comments from the course screen's comment entry: the paged list, writing one with ratings, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Controllers of every screen started through start(); closeAll() tears them down.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();
    private StubServer server;

    /** A fresh stand-in, the manifest's permissions, and zhangsan (id 7) signed in. */
    static StubServer signedIn() throws Exception {
        StubServer server = freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        allowClicks();
        signIn("zhangsan", "123456");
        return server;
    }

    /** Closes what a test opened, so that no screen or subscriber of it reaches the next test. */
    static void closeAll() {
        // Closes in reverse, so screens opened from others go first. A screen that already
        // finished itself is skipped, since destroying it twice would fail.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
        // Runs whatever the destroyed screens posted now, so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        server = signedIn();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Starts the screen an intent names, as the system would. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // buildActivity would start any class with any intent. This check makes sure the intent
        // really names the screen being built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The course screen opened as the lists open it, once loaded. */
    static CourseDetailActivity course(int courseId) throws Exception {
        // startCourseById needs a screen to start from. A bare Activity records the intent so the
        // test can capture it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.startCourseById(caller, courseId);
        final CourseDetailActivity a = start(CourseDetailActivity.class, shadowOf(caller).getNextStartedActivity());
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_course_title)).length() > 0);
        return a;
    }

    /** Taps "join" on a course not yet joined and waits until it is. */
    static void join(final CourseDetailActivity a) throws Exception {
        tap(a.findViewById(R.id.tv_join));
        // Joining turns tv_join into the comment entry. comments() taps the same view afterwards.
        waitFor(() -> "评论".equals(text(a, R.id.tv_join)));
    }

    /** Taps a tool of the course's toolbox tab (0 evaluation, 1 notes) and hands back the intent it starts. */
    static Intent tool(final CourseDetailActivity a, final int index) throws Exception {
        // The toolbox is page 2, so the adapter needs more than 2 pages. The box also needs at
        // least index + 1 tools before one can be tapped.
        waitFor(() -> a.pageContent.getAdapter() != null && a.pageContent.getAdapter().getCount() > 2
                && box(a).getChildCount() > index);
        tap(box(a).getChildAt(index).findViewById(R.id.item_view));
        return shadowOf(a).getNextStartedActivity();
    }

    private static RecyclerView box(CourseDetailActivity a) {
        View page = ((FragmentPagerAdapter) a.pageContent.getAdapter()).getItem(2).getView();
        // The page has no view until its fragment is created. An empty list yields 0 children, so
        // waitFor keeps polling instead of failing.
        return page == null ? new RecyclerView(a) : (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What a list shows, a line per row: the given view's text, "x" for another visible view, "" when hidden. */
    static String rows(RecyclerView list, int id) {
        // An exact 1080x4000 layout binds every row. Rows beyond the height would not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // A hidden view gives an empty line. For example, "x\n\n\n\n\n" means only the first
            // of five rows shows it.
            sb.append(v.getVisibility() != View.VISIBLE ? "" : v instanceof TextView ? ((TextView) v).getText() : "x").append('\n');
        }
        return sb.toString();
    }

    /** Taps a view of a list's row. */
    static void tapRow(RecyclerView list, int row, int id) {
        // Laying out the list first makes sure the row's child view exists.
        rows(list, id);
        tap(list.getChildAt(row).findViewById(id));
    }

    /** Taps the n-th star (1..5) of a rating row. */
    static void star(RecyclerView ratings, int row, int n) {
        // n runs from 1 to 5 and picks star n - 1. Anything outside that range throws.
        tapRow(ratings, row, new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}[n - 1]);
    }

    /** Confirms the dialog on screen, after checking what it asks. */
    static void confirm(String question) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.confirm_btn));
    }

    /** A finger drags the list: up at its end (more) or down at its top (refresh), and lets go. */
    static void pull(RecyclerView list, boolean up) {
        // The drag only counts as loading more at the end of the list, or as a refresh at its top.
        // So the list scrolls there first.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = (View) list.getParent();
        float x = refresh.getWidth() / 2f;
        // Starts 10 px inside the edge. Ten moves of 80 px cover 800 px, and the finger lifts at
        // that point.
        float y = up ? refresh.getHeight() - 10 : 10;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + (up ? -80 : 80) * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + (up ? -800 : 800), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the spinner closes after 500 ms
    }

    /** The course's comments, from its comment entry (a joined course), once loaded. */
    private CommentActivity comments(CourseDetailActivity course) throws Exception {
        tap(course.findViewById(R.id.tv_join));
        final CommentActivity list = start(CommentActivity.class, shadowOf(course).getNextStartedActivity());
        // page is the next page to ask for. After the first load it is 2, after each further load
        // one more. An empty course shows the hint instead.
        waitFor(() -> list.page > 1 || list.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Taps "write" on the list and opens the form it starts. */
    private SubmitCommentActivity write(CommentActivity list) {
        tap(list.ivRight);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(4098, intent.getIntExtra("type", 0));
        return start(SubmitCommentActivity.class, intent);
    }

    @Test
    public void commentsArePagedAndRefreshed() throws Exception {
        final CommentActivity list = comments(course(101));
        assertEquals("评论", text(list, R.id.tv_title_bar));
        assertEquals("(6)", text(list, R.id.tv_num));
        String firstPage = "内容丰富，建议多举例子。\n讲得很透彻，受益匪浅。\n条理清晰，便于理解。\n联系实际，很有启发。\n讲解生动，值得一听。\n";
        assertEquals(firstPage, rows(list.recyclerView, R.id.tv_content));

        pull(list.recyclerView, true);
        // The second page holds the one remaining comment, making 6 in all.
        waitFor(() -> list.page == 3);
        assertEquals(firstPage + "重点突出，收获很大。\n", rows(list.recyclerView, R.id.tv_content));
        pull(list.recyclerView, true); // past the end: nothing more
        waitFor(() -> list.page == 4);
        // The pull past the end still increments page, but adds no rows.
        assertEquals(6, list.recyclerView.getAdapter().getItemCount());

        pull(list.recyclerView, false); // refresh: the first page again, alone
        // A refresh sets page back to 2 and drops the rows loaded later.
        waitFor(() -> list.page == 2);
        assertEquals(firstPage, rows(list.recyclerView, R.id.tv_content));
    }

    @Test
    public void sentCommentWithRatingsAppearsAsTheUsersOwn() throws Exception {
        final CommentActivity list = comments(course(101));
        final SubmitCommentActivity form = write(list);
        assertEquals("课程内容\n讲师水平\n实用程度\n", rows(form.recyclerView, R.id.tv_name));
        assertEquals("还可以输入200字", text(form, R.id.tv_hint_num));
        tap(form.tvSubmit);
        assertEquals("请填写评论内容", toast()); // no star given yet

        star(form.recyclerView, 0, 3); // the first star scores every item
        star(form.recyclerView, 1, 5); // then each item its own
        assertEquals("3分\n5分\n3分\n", rows(form.recyclerView, R.id.tv_score));
        form.etContent.setText("很有收获");
        // 200 allowed minus the 4 characters typed leaves 196.
        assertEquals("还可以输入196字", text(form, R.id.tv_hint_num));
        tap(form.tvSubmit);
        waitFor(form::isFinishing);
        assertEquals("评价已提交，等待审核", toast());

        waitFor(() -> "(7)".equals(text(list, R.id.tv_num)));
        assertEquals("张三\n", rows(list.recyclerView, R.id.tv_username).substring(0, 3));
        // The user's new comment "很有收获" comes first. Its 4 characters, the next comment's 12 and
        // two line breaks total 18.
        assertEquals("很有收获\n内容丰富，建议多举例子。\n", rows(list.recyclerView, R.id.tv_content).substring(0, 18));
        assertEquals("x\n\n\n\n\n", rows(list.recyclerView, R.id.iv_del)); // only the user's own, pending, can go

        // writing again starts from what was sent, and replaces it
        SubmitCommentActivity again = write(list);
        assertEquals("3分\n5分\n3分\n", rows(again.recyclerView, R.id.tv_score));
        assertEquals("很有收获", again.etContent.getText().toString());
        again.etContent.setText("很有收获，推荐");
        tap(again.tvSubmit);
        waitFor(() -> rows(list.recyclerView, R.id.tv_content).startsWith("很有收获，推荐\n内容丰富"));
        // The count stays at 7 because the comment replaced the earlier one and was not added.
        assertEquals("(7)", text(list, R.id.tv_num));
    }

    @Test
    public void deletingOwnCommentRemovesIt() throws Exception {
        CourseDetailActivity course = course(104);
        final CommentActivity list = comments(course);
        // an approved comment can neither be written again nor deleted
        assertEquals(View.GONE, list.ivRight.getVisibility());
        assertEquals("\n", rows(list.recyclerView, R.id.iv_del));

        // Comment 3, the user's, goes back under review on the stub server; the refresh then picks
        // it up.
        server.setCommentVerified(3, false); // back under review
        pull(list.recyclerView, false);
        waitFor(() -> list.ivRight.getVisibility() == View.VISIBLE);
        assertEquals("案例很典型。\n", rows(list.recyclerView, R.id.tv_content));
        tapRow(list.recyclerView, 0, R.id.iv_del);
        confirm("确定删除该评价吗？");
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals("(0)", text(list, R.id.tv_num));
        assertEquals("", rows(list.recyclerView, R.id.tv_content));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_hint_view).getVisibility());

        // the next comment starts blank: the delete answers the user's comment as it now is
        SubmitCommentActivity again = write(list);
        // After the delete, nothing from the removed comment is carried into the form.
        assertEquals("0分\n0分\n0分\n", rows(again.recyclerView, R.id.tv_score));
        assertEquals("", again.etContent.getText().toString());
    }

    @Test
    public void sendingBeforeTheCourseIsCompletedShowsTheServersAnswer() throws Exception {
        CourseDetailActivity course = course(102);
        join(course);
        SubmitCommentActivity form = write(comments(course));
        star(form.recyclerView, 0, 4);
        form.etContent.setText("还没学完");
        tap(form.tvSubmit);
        waitFor(() -> "请先完成课程学习再发表评价".equals(toast()));
        // The form stays open when the server refuses, so what was written is not lost.
        assertFalse(form.isFinishing());
    }
}
