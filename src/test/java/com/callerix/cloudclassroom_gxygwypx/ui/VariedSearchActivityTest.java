/*
 * Opens the search screen the way a user reaches it: sign in, switch the main tab host to tab 1,
 * click that tab's right icon, and build VariedSearchActivity from the intent MainActivity
 * started. Each test types into the search box and presses the keyboard's search key through
 * typeAndSearch. It reads results with courseNames, which uses adapter data rather than views. The
 * tests cover course search with paging and opening a course, switching the type popup to
 * subjects, the no-match and empty-keyword branches, and the no-network hint that searches again
 * on tap.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.grantAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.popup;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.pullUp;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.tap;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The course/subject search opened from the Category tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class VariedSearchActivityTest {

    /**
     * Each test gets a fresh server; its request log is what proves an empty keyword sends no
     * request.
     */
    private StubServer server;
    private VariedSearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        allowClicks();
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The search icon sits in the tab's title bar three parents above the content frame, so
        // climbing from fl_content reaches the view holding iv_right. A change in the tab's layout
        // nesting would break this walk.
        View tab = (View) main.findViewById(R.id.fl_content).getParent().getParent().getParent();
        tab.findViewById(R.id.iv_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A failure here means the icon started some other screen, so every later assertion would
        // run against the wrong activity.
        assertEquals(VariedSearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(VariedSearchActivity.class, intent).setup().get();
    }

    /** Types a keyword and presses the keyboard's search key. */
    static void typeAndSearch(EditText box, String keyword) throws Exception {
        box.requestFocus();
        // Under Robolectric, requesting focus does not change the activity's current focus, so the
        // shadow is told directly.
        shadowOf((android.app.Activity) box.getContext()).setCurrentFocus(box); // Robolectric keeps its own focus
        box.setText(keyword);
        // Sends the editor action the keyboard's search key produces; this action, not the text
        // change, starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The answer arrives asynchronously; settle lets it land before the caller asserts.
        settle();
    }

    /** The names of the courses (or subjects) a list holds. */
    static List<String> courseNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list rather than the views, so rows off screen still count.
        // Each item must be either a CourseBean or a subject bean, otherwise the cast fails.
        for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(c instanceof CourseBean ? ((CourseBean) c).course_name : ((JSubjectBean.SubjectBean) c).name);
        }
        return out;
    }

    @Test
    public void aKeywordFindsTheMatchingCoursesPagesThemAndOpensOne() throws Exception {
        typeAndSearch(search.edSearch, "的"); // in the texts of 7 of the stand-in's 8 courses: two pages of 5
        assertEquals(View.VISIBLE, search.refreshLayout.getVisibility());
        // The box is emptied after a search, so the keyword no longer shows there.
        assertEquals("", search.edSearch.getText().toString());
        assertEquals("[新思想概论（上）, 公文写作进阶, 数字政府导论, 新思想概论（下）, 行政法基础]",
                courseNames(search.recyclerView).toString());

        // Pulling up loads the next page, whose two items are appended at positions 5 and 6 after
        // the first five.
        pullUp(server, search.recyclerView);
        assertEquals("[政务数据安全, 公文写作入门]", courseNames(search.recyclerView).subList(5, 7).toString());
        // Returns to the top so the row named next is on screen before it is tapped.
        search.recyclerView.scrollToPosition(0);
        settle();
        tap(search.recyclerView, "公文写作进阶");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course id travels as an int extra; the default of 0 would mean none was passed.
        assertEquals(108, detail.getIntExtra("course_id", 0));
    }

    @Test
    public void theTypePopupSwitchesToSubjectsAndASubjectSearchListsTheMatchingOnes() throws Exception {
        search.tvVariedName.performClick();
        // The popup offers exactly two types, with courses first.
        assertEquals(Arrays.asList("课程", "专题"), texts(popup()));
        tap(popup(), "专题");
        settle();
        assertEquals("专题", search.tvVariedName.getText().toString());
        // Switching type changes both the label and the box's hint, so the hint tells which kind
        // the next search looks for.
        assertEquals(search.getString(R.string.tv_hint_subject_search), search.edSearch.getHint().toString());

        typeAndSearch(search.edSearch, "政");
        // Subject results use their own list: the course list's refresh layout is hidden and
        // rvSubject is shown instead.
        assertEquals(View.GONE, search.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, search.rvSubject.getVisibility());
        assertEquals("[依法行政专题, 数字政府建设]", courseNames(search.rvSubject).toString());

        tap(search.rvSubject, "数字政府建设");
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        // A subject's id is passed as a string extra under strID, while a course's id is passed as
        // an int.
        assertEquals("3", list.getStringExtra("strID"));
    }

    // ---- the branches the search rests on ----

    @Test
    public void noMatchShowsTheNoDataViewAndAnEmptyKeywordOnlyAsksForOne() throws Exception {
        typeAndSearch(search.edSearch, "天文学");
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(search.getString(R.string.hint_no_data), search.tvHint.getText().toString());

        // Counts the requests made so far; the empty search below must add none.
        int asked = server.getRequestLog().size();
        typeAndSearch(search.edSearch, "");
        // An empty keyword only shows a toast with the course-search hint, and the unchanged count
        // proves nothing was sent.
        assertEquals(search.getString(R.string.tv_hint_course_search), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.getRequestLog().size());
    }

    @Test
    public void withoutNetworkTheHintSaysSoAndATapOnItSearchesAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the same test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        typeAndSearch(search.edSearch, "公文");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(search.getString(R.string.hint_no_net), search.tvHint.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the hint repeats the last search even though the box was emptied; the two
        // matches prove the earlier keyword was kept.
        search.tvHint.performClick();
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals("[公文写作进阶, 公文写作入门]", courseNames(search.recyclerView).toString());
    }
}
