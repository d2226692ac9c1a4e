/*
 * Exercises the search screen against a fresh stub server with zhangsan signed in. Each test
 * builds the activity from an explicit Intent and lets pending work settle. It then drives the
 * screen through helpers from CourseListActivityTest and VariedSearchActivityTest: typing and
 * submitting a keyword, reading course names or visible texts from a list, tapping a row by its
 * text, and pulling up to load the next page. Confirmation dialogs are found as the latest dialog
 * Robolectric recorded, and their message is checked before a button is pressed. The server's
 * request log shows when no request was sent.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.grantAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.pullUp;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.tap;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.texts;
import static com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivityTest.courseNames;
import static com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivityTest.typeAndSearch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search screen: hot keywords, the signed-in user's search history, course results with paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        allowClicks();
        grantAll();
        signIn("zhangsan", "123456");
    }

    /** The screen as it starts (nothing in the app opens it: see the report), after its hot keywords came. */
    private SearchActivity open() throws Exception {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // Lets the hot keyword request finish, so the tests can read the flow layout right away.
        settle();
        return s;
    }

    private static Dialog confirmDialog(String message) {
        // Fails if the message differs, so a test never presses a button on the wrong dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((android.widget.TextView) d.findViewById(R.id.message)).getText().toString());
        return d;
    }

    @Test
    public void aKeywordFindsTheMatchingCoursesAndPagesThem() throws Exception {
        SearchActivity s = open();
        // A single common character matches many courses. The first page shows five of them.
        typeAndSearch(s.edSearch, "的");
        // Showing results hides the home panel that holds the hot keywords and the history.
        assertEquals(View.GONE, s.llSearchHome.getVisibility());
        assertEquals("[新思想概论（上）, 公文写作进阶, 数字政府导论, 新思想概论（下）, 行政法基础]", courseNames(s.recyclerView).toString());

        // Pulling up appends the next page. The first five names stay at positions 0 to 4, and the
        // two new ones land at 5 and 6.
        pullUp(server, s.recyclerView);
        assertEquals("[政务数据安全, 公文写作入门]", courseNames(s.recyclerView).subList(5, 7).toString());
        // Scrolls back to the top so the target row is laid out before it is tapped by its text.
        s.recyclerView.scrollToPosition(0);
        settle();
        tap(s.recyclerView, "公文写作进阶");
        // The tapped course's id is passed in the course_id extra.
        assertEquals(108, shadowOf(s).getNextStartedActivity().getIntExtra("course_id", 0));
    }

    @Test
    public void aSearchIsKeptInHistoryAndClearingItAfterTheConfirmEmptiesIt() throws Exception {
        SearchActivity s = open();
        typeAndSearch(s.edSearch, "公文");
        typeAndSearch(s.edSearch, "法治");
        // Back leaves the results for the home panel. The history lists the newest keyword first,
        // and each entry is followed by its delete label.
        s.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, s.llSearchHome.getVisibility());
        assertEquals("[法治, 删除, 公文, 删除]", texts(s.rvHistory).toString());
        s.finish();

        // A new instance reads the same history, so it is kept beyond the activity for the
        // signed-in user.
        s = open(); // kept for the user
        assertEquals("[法治, 删除, 公文, 删除]", texts(s.rvHistory).toString());
        s.findViewById(R.id.tv_clear_history).performClick();
        // Cancelling the dialog leaves every entry in place.
        confirmDialog(s.getString(R.string.hint_clear_search_history)).findViewById(R.id.cancel_btn).performClick();
        settle();
        assertEquals("[法治, 删除, 公文, 删除]", texts(s.rvHistory).toString());

        allowClicks();
        s.findViewById(R.id.tv_clear_history).performClick();
        confirmDialog(s.getString(R.string.hint_clear_search_history)).findViewById(R.id.confirm_btn).performClick();
        settle();
        // After the confirm the history is empty.
        assertEquals("[]", texts(s.rvHistory).toString());
        s.finish();
        // A fresh instance is empty too, so the clear reached storage and not just the list.
        assertEquals("[]", texts(open().rvHistory).toString());
    }

    @Test
    public void tappingAHotKeywordSearchesIt() throws Exception {
        SearchActivity s = open();
        assertEquals("[新思想, 行政法, 数字政府, 公文]", texts(s.flowlayout).toString());

        ((View) CourseListActivityTest.find(s.flowlayout, "行政法").getParent()).performClick(); // the tag
        settle();
        // The tag's keyword is copied into the search box and searched at once.
        assertEquals("行政法", s.edSearch.getText().toString());
        assertEquals("[行政法基础]", courseNames(s.recyclerView).toString());
    }

    // ---- the branches the history and the results rest on ----

    @Test
    public void aHistoryRowSearchesAgainAndItsCrossDeletesItAfterTheConfirm() throws Exception {
        SearchActivity s = open();
        typeAndSearch(s.edSearch, "公文");
        typeAndSearch(s.edSearch, "新思想");
        s.onBackPressed();
        settle();

        // Tapping a history row reruns that keyword's search.
        tap(s.rvHistory, "公文");
        settle();
        assertEquals("[公文写作进阶, 公文写作入门]", courseNames(s.recyclerView).toString());
        s.onBackPressed();
        settle();

        // Row 0 is the newest search, "新思想", so its cross removes that entry once the dialog is
        // confirmed and leaves "公文".
        s.rvHistory.getChildAt(0).findViewById(R.id.iv_del).performClick();
        confirmDialog(s.getString(R.string.hint_delete_search_history)).findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("[公文, 删除]", texts(s.rvHistory).toString());
    }

    @Test
    public void noMatchShowsTheNoDataViewAndAnEmptyKeywordOnlyAsksForOne() throws Exception {
        SearchActivity s = open();
        typeAndSearch(s.edSearch, "天文学");
        // An unmatched keyword shows the hint view with the no-data text.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(s.getString(R.string.hint_no_data), s.tvHint.getText().toString());

        // Counts requests so far. An empty keyword must only toast and add no request.
        int asked = server.getRequestLog().size();
        typeAndSearch(s.edSearch, "");
        assertEquals(s.getString(R.string.hint_search_keyword_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.getRequestLog().size());
    }
}
