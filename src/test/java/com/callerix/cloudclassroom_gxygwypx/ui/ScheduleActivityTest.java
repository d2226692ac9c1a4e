/*
 * Tests the class schedule screen against a stub server and provides static helpers that
 * StudentListActivityTest imports. The helpers prepare a signed-in app, open class 1's detail
 * screen and tap a toolbox tile, then return the Intent that tap started so a test can build the
 * target activity from it. Other helpers lay a view out on a fixed 720 by 6000 canvas and collect
 * the visible TextView texts in tree order, so assertions compare plain string lists. The popup
 * helpers read the latest PopupWindow recorded on the application, so openPopup has to run before
 * pick.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tool 9 of a class's toolbox: the schedule, one day at a time. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /** A fresh stand-in, the permissions a phone grants, no class events left over; then zhangsan signs in. */
    static StubServer setUpToolbox() throws Exception {
        // Prepares the environment first and signs in afterwards, then returns the server so
        // callers can inspect it.
        StubServer server = setUpApp();
        signIn("zhangsan", "123456");
        return server;
    }

    static StubServer setUpApp() throws Exception {
        StubServer server = freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Removes subscribers and sticky events left by an earlier test, so a sticky event posted
        // there is not delivered to an activity created here.
        EventBusUtil.unregisterSubscribersOf(Object.class);
        EventBusUtil.bus.removeAllStickyEvents();
        allowClicks();
        return server;
    }

    /** Opens class 1 as its list does and taps the tool of the type on its toolbox page: the Intent it starts. */
    static Intent openTool(int toolType) throws Exception {
        ClazzBean clazz = new ClazzBean();
        clazz.id = "1";
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("clazz", clazz)).setup().get();
        // A one-element array lets the lambda below store the found view, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] tools = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                // Checks every fragment on each poll. The last BoxFragment with a created view
                // wins, and other fragments keep the earlier result.
                tools[0] = f instanceof BoxFragment && f.getView() != null ? f.getView().findViewById(R.id.recyclerView) : tools[0];
            }
            // Waits until the tile list has loaded items, not just until the view exists.
            return tools[0] != null && tools[0].getAdapter().getItemCount() > 0;
        });
        // Lays the list out so its child views exist. Without this, getChildCount would be zero
        // and no tile could be tapped.
        shown(tools[0]);
        // Reads the tool_type of the child at index i through the adapter. This relies on child i
        // being adapter item i, which holds while the list sits unscrolled at the top.
        for (int i = 0; i < tools[0].getChildCount(); i++) {
            if (((JBoxBean.BoxBean) ((BaseQuickAdapter) tools[0].getAdapter()).getItem(i)).tool_type == toolType) {
                tools[0].getChildAt(i).findViewById(R.id.item_view).performClick();
                // Robolectric records the start request instead of launching it, so the Intent can
                // be returned to the caller.
                return shadowOf(detail).getNextStartedActivity();
            }
        }
        // Reached when no laid-out tile has the requested type.
        throw new AssertionError("no tool " + toolType);
    }

    /** The texts of the shown text views under root, laid out on a tall screen. */
    static List<String> shown(View root) {
        // Exact specs give a canvas tall enough for a RecyclerView to lay out all its rows, not
        // only one screen's worth.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A visible TextView adds its text and is not descended into. A visible ViewGroup is
        // walked in child order. A view that is not VISIBLE is skipped along with its whole
        // subtree.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the anchor of a ListPopup: the rows it drops down. */
    static List<String> openPopup(View anchor) {
        tap(anchor);
        // The latest popup recorded on the application is the one the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return shown(popup.getContentView());
    }

    /** Taps a row of the popup showing. */
    static void pick(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The rows come from the popup's R.id.rl_list. They are laid out first so that row
        // children exist to tap.
        RecyclerView rows = popup.getContentView().findViewById(R.id.rl_list);
        shown(rows);
        tap(rows.getChildAt(row));
        // Picking a row is expected to dismiss the popup.
        assertTrue(!popup.isShowing());
    }

    /** The stand-in's date "today+days". */
    static String day(int days) {
        // Uses the current instant and default time zone. Calendar.add rolls over month and year,
        // so day(-1) on the first of a month gives the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private ScheduleActivity schedule;

    @Before
    public void setUp() throws Exception {
        setUpToolbox();
        // Tool type 9 is the schedule tile, and the Intent its tap starts builds the activity.
        schedule = Robolectric.buildActivity(ScheduleActivity.class, openTool(9)).setup().get();
        // The date label fills in only after the schedule loads, so the test polls until it has
        // text.
        waitFor(() -> schedule.tvDate.length() > 0);
    }

    @Test
    public void theScheduleOpensOnTodayAndSwitchesDays() {
        // Each session contributes six texts in order: title, status, time range, lecturer, place
        // and kind. Today has one session and yesterday has two.
        assertEquals(day(0), schedule.tvDate.getText().toString());
        assertEquals(Arrays.asList("依法行政案例研讨", "未签到", "14:00 - 17:00", "主讲：陈刚", "地点：研讨室A", "分组研讨"),
                shown(schedule.recyclerView));

        // tv_before moves one day back and reloads that day's sessions.
        tap(schedule.findViewById(R.id.tv_before));
        assertEquals(day(-1), schedule.tvDate.getText().toString());
        assertEquals(Arrays.asList("开班仪式", "未签到", "08:30 - 09:30", "主讲：班主任", "地点：第一教室", "开班动员",
                "新思想专题辅导", "未签到", "09:40 - 11:30", "主讲：李明", "地点：第一教室", "专题讲座"), shown(schedule.recyclerView));

        // the dates drop down from the title bar; a date shows that day
        assertEquals(Arrays.asList(day(-1) + "(" + schedule.getWeekdayName(day(-1)) + ")",
                day(0) + "(" + schedule.getWeekdayName(day(0)) + ")"), openPopup(schedule.ivRight));
        // Row 1 is the second date, today, so picking it switches back.
        pick(1);
        assertEquals(day(0), schedule.tvDate.getText().toString());
        assertEquals("依法行政案例研讨", shown(schedule.recyclerView).get(0));
    }

    @Test
    public void theEndsOfTheScheduleSaySoAndStay() {
        // At the last day, tv_after toasts and leaves the date unchanged.
        tap(schedule.findViewById(R.id.tv_after));
        assertEquals("已经是最后一天了", ShadowToast.getTextOfLatestToast());
        assertEquals(day(0), schedule.tvDate.getText().toString());

        // The first step back reaches yesterday, which is the first day. The second step is
        // refused with a toast and the date stays at yesterday.
        tap(schedule.findViewById(R.id.tv_before));
        tap(schedule.findViewById(R.id.tv_before));
        assertEquals("已经是第一天了", ShadowToast.getTextOfLatestToast());
        assertEquals(day(-1), schedule.tvDate.getText().toString());
    }
}
