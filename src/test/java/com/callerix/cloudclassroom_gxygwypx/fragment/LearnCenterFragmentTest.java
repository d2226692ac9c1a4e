/*
 * Checks the learning centre tab, the third tab of the main screen, for the default, ccr_zsxc and
 * ccr_htdx flavors. learnTab sets app.flavor when given one, builds MainActivity for the signed-in
 * test user, switches the tab host to index 2 and waits for a resumed fragment of the expected
 * class, which for ccr_htdx is LearnCenterHTFragment. click taps a view of that fragment and reads
 * the screen started from main, so it needs learnTab to have run first. tearDown clears the flavor
 * property after each test, so a null flavor means the default.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.stubserver.StubServer;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnCenterFragmentTest {

    private StubServer server;
    /**
     * Set by learnTab; click and the tests read started screens from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.flavor");
    }

    /** Signs zhangsan in, opens the main screen on its third tab; hands back the tab's fragment. */
    private <T extends Fragment> T learnTab(String flavor, final Class<T> type) throws Exception {
        // A null flavor leaves the property untouched, which after tearDown means the default
        // flavor.
        if (flavor != null) {
            System.setProperty("app.flavor", flavor);
        }
        main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        // the tab bar's third tab (Robolectric's TabHost keeps no tab buttons to tap)
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        // An Object array holds the find because the wanted type is only known through the Class
        // argument; type.cast checks it on return.
        final Object[] found = new Object[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // Only a resumed fragment of the wanted class counts, so a fragment of another
                    // flavor's class is never returned.
                    if (type.isInstance(f) && f.isResumed()) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }

    private Intent click(Fragment tab, int id) {
        tap(tab.getView().findViewById(id));
        // Null when the tap started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserAndOpensTheDesignatedExams() throws Exception {
        LearnCenterFragment tab = learnTab(null, LearnCenterFragment.class);
        assertEquals("张三", ((TextView) tab.getView().findViewById(R.id.tv_username)).getText().toString());
        // course_property 1: no compulsory/elective lists, the uncompleted list instead
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_course_obligatory).getVisibility());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_course_un_complete).getVisibility());
        // The default flavor hides the college entry.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_cela).getVisibility());

        Intent exams = click(tab, R.id.rl_exam);
        assertEquals(BaseWebActivity.class.getName(), exams.getComponent().getClassName());
        // The exam list opens with the user's id in the URL and type -1.
        assertEquals(server.baseUrl() + "/web/exam_user_list.html?user_id=7", exams.getStringExtra("url"));
        assertEquals(-1, exams.getIntExtra("type", 0));
        assertEquals(LearnRecordActivity.class.getName(), click(tab, R.id.rl_learn_record).getComponent().getClassName());
    }

    @Test
    public void celaEntryOpensTheCollegeWithTheUsersSignOnAddress() throws Exception {
        LearnCenterFragment tab = learnTab("ccr_zsxc", LearnCenterFragment.class);
        // The ccr_zsxc flavor shows the college entry.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_cela).getVisibility());
        tap(tab.getView().findViewById(R.id.rl_cela));
        final Intent[] next = new Intent[1];
        // The screen starts only after an asynchronous step, so the queue is read repeatedly; each
        // read removes an intent, so screens of other classes started first are passed over.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(main).getNextStartedActivity();
                return next[0] != null && BaseWebActivity.class.getName().equals(next[0].getComponent().getClassName());
            }
        });
        // The sign-on page carries the user's id.
        assertEquals(server.baseUrl() + "/web/zwy_sso.html?user_id=7", next[0].getStringExtra("url"));
        assertEquals("中国干部网络学院", next[0].getStringExtra("title"));
        // the row is labelled with what it opens
        assertEquals("中国干部网络学院", ((TextView) ((ViewGroup) tab.getView().findViewById(R.id.rl_cela)).getChildAt(0)).getText().toString());
    }

    @Test
    public void htFlavorShowsTheLearningSummary() throws Exception {
        final LearnCenterHTFragment tab = learnTab("ccr_htdx", LearnCenterHTFragment.class);
        // The summary fills in after a load, so the test waits until the year has text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) tab.getView().findViewById(R.id.tv_year)).getText().length() > 0;
            }
        });
        // The year shown is the current year of the device clock.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((TextView) tab.getView().findViewById(R.id.tv_year)).getText().toString());
        assertEquals("张三（市委组织部）", ((TextView) tab.getView().findViewById(R.id.tv_user_info)).getText().toString());
        // The user's total hours are shown as 2.5.
        assertEquals("2.5", ((TextView) tab.getView().findViewById(R.id.tv_total_period)).getText().toString());
    }
}
