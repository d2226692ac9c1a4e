/*
 * Robolectric tests of ClassDetailActivity against a StubServer: setUpClassScreens resets the
 * server, runtime permissions and the shared event bus before each test, open starts the screen
 * with a class carrying only an id and waits until it has either tabs or its hint view, and page
 * finds a tab's fragment by type once its view exists. shown lays a view tree out on a fixed frame
 * and lists the texts of its visible text views, which the tests compare with what the server
 * holds; registration is also checked in the server's own record.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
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

/** The class detail screen: its introduction, its pages, and registering for the class. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    /**
     * Replaced before each test; the registration tests read from it what the screen's requests
     * changed.
     */
    private StubServer server;

    /** A fresh stand-in, the permissions a phone grants, and no class or course events left by another test. */
    public static StubServer setUpClassScreens() throws Exception {
        StubServer server = freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Subscribers and sticky events stay on the shared bus between tests; clearing them here
        // means no earlier screen receives this test's events and no old sticky event reaches a
        // new screen.
        EventBusUtil.unregisterSubscribersOf(Object.class);
        EventBusUtil.bus.removeAllStickyEvents();
        return server;
    }

    /** Opens a class as the class lists do (the "clazz" extra) and waits for its pages. */
    public static ClassDetailActivity open(String classId) throws Exception {
        // Only the id is set, so the title, introduction and tabs all come from what the screen
        // loads from the server.
        ClazzBean clazz = new ClazzBean();
        clazz.id = classId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("clazz", clazz);
        final ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // Tabs mean the class loaded; the hint view covers an id the server rejects, for which no
        // tab ever appears.
        waitFor(() -> detail.tlTopIndicator.getTabCount() > 0 || detail.findViewById(R.id.rl_hint_view).isShown());
        return detail;
    }

    /** The page fragment of the given type. */
    public static <T extends Fragment> T page(ClassDetailActivity detail, Class<T> type) throws Exception {
        // A fragment can be added before its view is created, so both are awaited before the
        // fragment is handed back.
        waitFor(() -> pageOrNull(detail, type) != null && pageOrNull(detail, type).getView() != null);
        return pageOrNull(detail, type);
    }

    private static <T extends Fragment> T pageOrNull(ClassDetailActivity detail, Class<T> type) {
        // The first fragment that is an instance of type wins; the result is null until the pager
        // has added one.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of the shown text views under root, laid out on a tall screen so that whole lists show. */
    public static List<String> shown(View root) {
        // Exact specs force a 720 by 6000 layout, tall enough for lists to bind every row; without
        // measure and layout a RecyclerView has no children to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped with everything it contains, so a visible child under a
        // hidden parent is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView, or any subclass such as a button, gives its text and is not descended into.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> tabs(ClassDetailActivity detail) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < detail.tlTopIndicator.getTabCount(); i++) {
            out.add(String.valueOf(detail.tlTopIndicator.getTabAt(i).getText()));
        }
        return out;
    }

    @Before
    public void setUp() throws Exception {
        server = setUpClassScreens();
    }

    @Test
    public void registeringJoinsTheClassOnScreenAndInTheStandIn() throws Exception {
        signIn("zhangsan", "123456");
        final ClassDetailActivity detail = open("3");
        // The title is the server's name for class 3, since open put no name in the bean.
        assertEquals("公文写作训练营", detail.tvTitleBar.getText().toString());
        assertTrue(shown(page(detail, com.callerix.cloudclassroom_gxygwypx.fragment.ClassIntroFragment.class).getView())
                .containsAll(Arrays.asList("公文写作训练营", "系统训练常用公文写作。")));
        assertEquals(Arrays.asList("简介", "课程"), tabs(detail));
        assertEquals(View.VISIBLE, detail.tvRegisterStatus.getVisibility());

        // Once the server accepts, the register button is gone and a toolbox tab is added.
        detail.tvRegisterStatus.performClick();
        waitFor(() -> detail.tvRegisterStatus.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("简介", "课程", "工具箱"), tabs(detail));
        assertEquals(2, server.getRegisterStatus(7, "3"));
        // The toolbox page loads its items after it appears, hence the wait on its content.
        final View box = page(detail, com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment.class).getView();
        waitFor(() -> shown(box).containsAll(Arrays.asList("班级资料", "结业证书")));
    }

    @Test
    public void aRegistrationTheServerRefusesShowsItsMessage() throws Exception {
        signIn("zhangsan", "123456");
        final ClassDetailActivity first = open("2");
        // Both screens load before either registers, so the second still offers registration when
        // its request reaches a server that already holds the first one.
        ClassDetailActivity second = open("2");
        assertEquals("我要报名", second.tvRegisterStatus.getText().toString());

        first.tvRegisterStatus.performClick();
        waitFor(() -> "审核中".equals(first.tvRegisterStatus.getText().toString()));
        second.tvRegisterStatus.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal shows as the server's message, the second button keeps its label, and the
        // server keeps a single status for class 2.
        assertEquals("报名正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("我要报名", second.tvRegisterStatus.getText().toString());
        assertEquals(1, server.getRegisterStatus(7, "2"));
    }

    @Test
    public void aClassTheServerDoesNotKnowShowsTheDataHint() throws Exception {
        signIn("zhangsan", "123456");
        // An id the server does not know leaves no tabs and puts the data-failure string in the
        // hint.
        ClassDetailActivity detail = open("99");
        assertEquals(0, detail.tlTopIndicator.getTabCount());
        assertEquals(detail.getString(R.string.network_code_error_data_fail),
                ((TextView) detail.findViewById(R.id.tv_hint)).getText().toString());
    }
}
