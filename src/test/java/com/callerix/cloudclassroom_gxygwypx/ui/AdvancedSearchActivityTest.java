/*
 * Drives the search screen of the dyykt_phone flavor through Robolectric. setUp signs in, builds
 * the main screen, taps its search icon and checks that the started intent targets
 * AdvancedSearchActivity, then builds that screen from the same intent. The helpers type and run a
 * search, switch result tabs, go back to the search home and read result names, and each one calls
 * settle so that loading finishes before a test asserts. The tests cover keyword results per tab,
 * opening a class result, search history with its confirm dialogs, hot keywords, and the no-data
 * hint.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.allowClicks;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.grantAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.settle;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.tap;
import static com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivityTest.texts;
import static com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivityTest.courseNames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The search of the party-building build (flavor dyykt_phone), opened from its home's search icon. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchActivityTest {

    /**
     * The screen under test, built in setUp from the intent the main screen's search icon started;
     * every helper and test acts on this instance.
     */
    private AdvancedSearchActivity search;

    @Before
    public void setUp() throws Exception {
        // Set before the server and any activity are created; system properties are JVM-wide,
        // which is why tearDown clears it.
        System.setProperty("app.flavor", "dyykt_phone");
        freshServer();
        allowClicks();
        grantAll();
        // signIn returns the intent that login led to, so the main screen starts as the signed-in
        // user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        // Lets the main screen finish loading before its search icon is tapped.
        settle();
        main.findViewById(R.id.iv_search).performClick();
        // The click only records the started intent; the assertion proves the icon leads here
        // before the screen is built from that very intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvancedSearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(AdvancedSearchActivity.class, intent).setup().get();
        settle();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper so this test's posted work ends before
        // the flavor property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.flavor");
    }

    /** Types a keyword and taps the search icon. */
    private void searchFor(String keyword) throws Exception {
        // The keyword goes straight into the edit field and the icon starts the search; settle
        // lets the results load before the caller asserts.
        search.etSearch.setText(keyword);
        search.findViewById(R.id.iv_search).performClick();
        settle();
        allowClicks();
    }

    private void tab(int index) throws Exception {
        // Selecting a tab searches again for that tab's type with the keyword already in the
        // field, so no new searchFor is needed.
        search.tabLayout.getTabAt(index).select();
        settle();
    }

    /** What a result list holds, by name. */
    private static List<String> names(RecyclerView list) {
        // Class results are ClazzBean items and are named by class_name; an empty list or a list
        // of any other item type goes to courseNames instead. For example, on tab 3 the first item
        // is a ClazzBean, so both class names come from this branch.
        if (list.getAdapter().getItemCount() > 0 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0) instanceof ClazzBean) {
            List<String> out = new ArrayList<>();
            for (Object k : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                out.add(((ClazzBean) k).class_name);
            }
            return out;
        }
        return courseNames(list);
    }

    private void back() throws Exception {
        // From the results, back returns to the search home, where llSearchHome is visible again
        // and the history can be read.
        search.onBackPressed();
        settle();
    }

    private Dialog confirmDialog(int message) {
        // Takes the newest dialog and checks its message against the given string resource, so the
        // confirm click that follows acts on the intended dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(search.getString(message), ((TextView) d.findViewById(R.id.message)).getText().toString());
        return d;
    }

    @Test
    public void aKeywordFindsCoursesAndEachTabSearchesItsTypeWhereAResultOpens() throws Exception {
        // A search hides the search home and fills tab 0 with the four matching courses.
        searchFor("政");
        assertEquals(View.GONE, search.llSearchHome.getVisibility());
        assertEquals("[行政法基础, 依法行政案例分析, 数字政府导论, 政务数据安全]", names(search.recyclerView).toString());

        tab(1);
        assertEquals("[依法行政专题, 数字政府建设]", names(search.recyclerView).toString());
        tab(3);
        assertEquals("[处级干部专题培训班, 数字政府能力提升班]", names(search.recyclerView).toString());
        // Tapping a class result starts ClassDetailActivity; only the started intent is checked.
        tap(search.recyclerView, "处级干部专题培训班");
        assertEquals(ClassDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchIsKeptInHistoryAndClearingItAfterTheConfirmEmptiesIt() throws Exception {
        // Two searches give two history rows, newest first, and each row contributes its keyword
        // and its delete label, so four texts are read.
        searchFor("公文");
        searchFor("法治");
        back();
        assertEquals(View.VISIBLE, search.llSearchHome.getVisibility());
        assertEquals("[法治, 删除, 公文, 删除]", texts(search.rvHistory).toString());

        // Clearing asks first, and only the confirm button empties the history list.
        search.findViewById(R.id.tv_clear_history).performClick();
        confirmDialog(R.string.hint_clear_search_history).findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("[]", texts(search.rvHistory).toString());
    }

    @Test
    public void tappingAHotKeywordSearchesItAndKeepsIt() throws Exception {
        // The hot keywords are present before any search; the parent of the matching text receives
        // the click, which fills the field and runs the search.
        assertEquals("[新思想, 行政法, 数字政府, 公文]", texts(search.flowlayout).toString());
        ((View) CourseListActivityTest.find(search.flowlayout, "数字政府").getParent()).performClick();
        settle();
        assertEquals("数字政府", search.etSearch.getText().toString());
        assertEquals("[数字政府导论, 政务数据安全]", names(search.recyclerView).toString());
        back();
        // A hot keyword counts as a search, so it appears in the history.
        assertEquals("[数字政府, 删除]", texts(search.rvHistory).toString());
    }

    // ---- the branches the search rests on ----

    @Test
    public void aTypeWithoutMatchesShowsTheNoDataViewAndAnotherTabHidesItAgain() throws Exception {
        searchFor("政");
        // With no match for this tab's type, the list is empty and the hint view shows the no-data
        // text.
        tab(2); // no lecturer's name or title has it
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(search.getString(R.string.hint_no_data), search.tvHint.getText().toString());

        // Another tab with results hides the hint again and shows its four items.
        tab(0);
        assertEquals(View.GONE, search.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(4, search.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aHistoryRowSearchesAgainAndItsCrossDeletesItAfterTheConfirm() throws Exception {
        searchFor("公文");
        searchFor("新思想");
        back();
        // Tapping a history row runs that keyword again.
        tap(search.rvHistory, "公文");
        settle();
        assertEquals("[公文写作入门, 公文写作进阶]", names(search.recyclerView).toString());
        back();

        // Row 0 is still the second typed keyword, so running a row from history does not move it
        // to the top; after the confirm, only the first keyword is left.
        search.rvHistory.getChildAt(0).findViewById(R.id.iv_del).performClick();
        confirmDialog(R.string.hint_delete_search_history).findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("[公文, 删除]", texts(search.rvHistory).toString());
    }
}
