/*
 * Robolectric tests of CourseDetailActivity, always started from the intent its own start methods
 * put on a bare caller activity, against a StubServer reset before each test. started records each
 * screen's controller for tearDown and waits until tabs or the hint view show; page then reads a
 * tab fragment's view from the pager adapter, and rows turns a list's bound rows into text.
 * Effects that reach other screens are checked by building the next screen from the intent the
 * course screen started. The media tests register media info for each lesson file and a Wi-Fi
 * network before the screen opens, and the SpeedMediaPlayer shadow keeps playback params so a
 * chosen speed can be read back.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The shadow is installed for every test of the class, so any MediaPlayer the screen's player
 * creates keeps its params.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseDetailTest.SpeedMediaPlayer.class)
public class CourseDetailTest {

    /** A device's MediaPlayer keeps its playback params; Robolectric's native stub answers null. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Holds the last params set; a new default object until then.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            // Keeps the very object passed, and the audio test reads the speed from it.
            params = p;
        }
    }

    private StubServer server;
    private Application app;
    /**
     * The controller of the screen started last; the landscape change and the offline test act on
     * it, so they must run right after opening the screen they mean.
     */
    private ActivityController<CourseDetailActivity> controller;
    /**
     * Every screen started, including ones a test later replaced, so tearDown can destroy each one
     * still alive.
     */
    private final java.util.List<ActivityController<CourseDetailActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        // CAMERA is granted here too, on top of the permissions the other screen tests grant.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Closes the course screens, so that their events and subscriptions do not reach the next test. */
    @After
    public void tearDown() {
        for (ActivityController<CourseDetailActivity> c : opened) {
            // Screens a test already destroyed, such as the online screen in the offline test, are
            // skipped so that none is destroyed twice.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Runs what the destroyed screens posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen a caller's start method opens, started with that method's own intent. */
    private CourseDetailActivity started(Intent intent) throws Exception {
        // Fails early if the start method addressed another screen, instead of building a course
        // screen from a foreign intent.
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        opened.add(controller);
        final CourseDetailActivity a = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tabs mean the course loaded; the hint view covers an unknown or missing id, for
                // which no tab appears.
                return a.tlTopIndicator.getTabCount() > 0 || a.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    private CourseDetailActivity openById(int courseId) throws Exception {
        // A bare activity is enough as caller, because its shadow hands back the intent
        // startCourseById started, extras included.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.startCourseById(caller, courseId);
        return started(shadowOf(caller).getNextStartedActivity());
    }

    /** The view of the tab page at the given position. */
    private static View page(CourseDetailActivity a, int position) {
        // Relies on getItem returning the fragment already in the pager; only that fragment has a
        // view, and a newly made one would give null.
        return ((android.support.v4.app.FragmentPagerAdapter) a.pageContent.getAdapter()).getItem(position).getView();
    }

    private static void click(View view) {
        view.performClick();
        // performClick runs the handler at once; idling the main looper then runs what the handler
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, so a toast shown earlier in the test with the same
                // text would already satisfy it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window, so views inside fragments and the player are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The items a list shows, one line each: the texts of the given views. */
    private static String rows(View page, int... ids) {
        // Only rows the list has bound are read; a row never laid out is missing from the text.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView view = (TextView) list.getChildAt(i).findViewById(id);
                // Fields of a row are joined by | and the row ends at the last id; a hidden view
                // gives an empty field, so a lesson without progress reads as its name followed by
                // | and a newline.
                sb.append(view.getVisibility() == View.VISIBLE ? view.getText() : "").append(id == ids[ids.length - 1] ? "\n" : "|");
            }
        }
        return sb.toString();
    }

    private static String courseList(Intent intent) throws Exception {
        final CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either list items or the hint view ends the wait, so an empty list does not
                // stall the test.
                return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0
                        || list.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE;
            }
        });
        // getRootView climbs to the window root, whose first recyclerView is the list itself,
        // because rows expects a view that contains the list.
        return rows(list.findViewById(R.id.recyclerView).getRootView(), R.id.tv_course_name);
    }

    private void addMedia(String... names) {
        for (String name : names) {
            // Gives each lesson file a 120000 ms duration and no preparation delay, so the shadow
            // player can prepare it; the key is the URL the server serves, e.g. c101_2 becomes the
            // base URL plus /files/media/c101_2.mp4.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/media/" + name + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    private static View popupRow(int index) {
        // Takes the latest popup shown anywhere in the application; checking that it is still
        // showing guards against reading one already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Options sit in the first child of the content view; index 0 is the first option.
        return ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(index);
    }

    private static void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one; the media tests set it before the screen
        // opens, so its player sees that network from the start.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void courseOpensWithItsIntroductionAndCatalogue() throws Exception {
        signIn("zhangsan", "123456");
        CourseDetailActivity a = openById(101);
        View intro = page(a, 0);
        assertEquals("新思想概论（上）", text(intro, R.id.tv_course_name));
        assertEquals("本课程介绍新思想的形成与主要内容。", text(intro, R.id.tv_introduction));
        assertEquals("个人简介|长期从事马克思主义理论研究。\n主讲课程|新思想概论\n", rows(intro, R.id.tv, R.id.tv_content));
        // joined: the catalogue tab is open, with the progress the server keeps for the first lesson
        assertEquals(1, a.tlTopIndicator.getSelectedTabPosition());
        // The second lesson's status view is hidden, which leaves an empty field after its name.
        assertEquals("第一讲 时代背景|学习至 00:30\n第二讲 主要内容|\n",
                rows(page(a, 1), R.id.sco_name, R.id.tv_download_status));
        assertEquals("评论", text(a, R.id.tv_join));
    }

    @Test
    public void unknownCourseShowsTheNoDataHint() throws Exception {
        signIn("lisi", "abc123");
        CourseDetailActivity a = openById(999);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_hint_view).getVisibility());
        assertEquals(a.getString(R.string.hint_no_data), text(a, R.id.tv_hint));
        assertEquals(0, a.tlTopIndicator.getTabCount());
        // no id at all: the same hint, without asking the server
        int before = server.getRequestLog().size();
        a = openById(0);
        assertEquals(a.getString(R.string.hint_no_data), text(a, R.id.tv_hint));
        for (String request : server.getRequestLog().subList(before, server.getRequestLog().size())) {
            // A request path ending in /mobile/course would mean the course was asked for.
            assertTrue(request, !request.endsWith("/mobile/course"));
        }
    }

    @Test
    public void joiningShowsTheJoinedStateAndTheCourseAmongTheElectives() throws Exception {
        signIn("lisi", "abc123");
        final CourseDetailActivity a = openById(108);
        assertEquals("加入学习", text(a, R.id.tv_join));
        // Before joining only two tabs show; the wait below expects four once the join is
        // accepted.
        assertEquals(2, a.tlTopIndicator.getTabCount());
        click(a.findViewById(R.id.tv_join));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.tlTopIndicator.getTabCount() == 4;
            }
        });
        assertEquals("加入课程成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论", text(a, R.id.tv_join));

        // The electives list is started with the course screen as caller and built from that
        // intent, so it shows what the server now lists for this user.
        CourseListActivity.start(a, "选修", 101, null);
        assertEquals("公文写作进阶\n", courseList(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void favouriteTogglesAndShowsInTheFavourites() throws Exception {
        signIn("lisi", "abc123");
        CourseDetailActivity a = openById(105);
        ImageView logo = (ImageView) a.findViewById(R.id.iv_favorite_logo);
        // getCreatedFromResId names the mipmap the logo was loaded from, and that is how the
        // favourite state is read.
        assertEquals(R.mipmap.iv_unfavorite, shadowOf(logo.getDrawable()).getCreatedFromResId());
        click(a.findViewById(R.id.iv_favorite));
        waitForToast("收藏成功");
        assertEquals(R.mipmap.iv_favorite, shadowOf(logo.getDrawable()).getCreatedFromResId());
        CourseListActivity.start(a, "收藏", 105, null);
        assertEquals("数字政府导论\n", courseList(shadowOf(a).getNextStartedActivity()));

        // A second tap undoes the favourite, with its own toast and icon.
        click(a.findViewById(R.id.iv_favorite));
        waitForToast("已取消收藏");
        assertEquals(R.mipmap.iv_unfavorite, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void examTabOpensTheCourseExamPageAndKeepsTheTabTheUserWasOn() throws Exception {
        signIn("zhangsan", "123456");
        CourseDetailActivity a = openById(101);
        // from the catalogue, then from the introduction: the exam page opens and the tab stays where it was
        for (int tab = 1; tab >= 0; tab--) {
            a.tlTopIndicator.getTabAt(tab).select();
            a.tlTopIndicator.getTabAt(2).select();
            assertEquals(tab, a.tlTopIndicator.getSelectedTabPosition());
            assertEquals(tab, a.pageContent.getCurrentItem());
        }
        Intent exam = shadowOf(a).getNextStartedActivity();
        // The exam opens in BaseWebActivity with type 2, which that screen shows with the exam
        // title and URL.
        assertEquals(BaseWebActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, exam.getIntExtra("type", 0));

        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, exam).setup().get();
        assertEquals("考试", text(web, R.id.tv_title_bar));
        // The URL carries the signed-in user's id and the course id.
        assertEquals(server.baseUrl() + "/web/exam_course_start.html?user_id=7&course_id=101",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void relatedCoursesTabListsTheCoursesOfTheSameCategory() throws Exception {
        signIn("zhangsan", "123456");
        CourseDetailActivity a = openById(101);
        // Selecting tab 3 starts a course list instead of showing a page; its strID extra names
        // the category to list.
        a.tlTopIndicator.getTabAt(3).select();
        Intent related = shadowOf(a).getNextStartedActivity();
        assertEquals("1", related.getStringExtra("strID"));
        String list = courseList(related);
        assertTrue(list, list.contains("新思想概论（上）\n") && list.contains("新思想概论（下）\n"));
        // Exactly two rows, so no course outside that category is listed.
        assertEquals(2, list.split("\n").length);
    }

    @Test
    public void toolboxListsTheCourseToolsAndOpensTheChosenOne() throws Exception {
        signIn("zhangsan", "123456");
        final CourseDetailActivity a = openById(101);
        // The toolbox items arrive after the tab exists, so the wait is on the list's bound rows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) page(a, 2).findViewById(R.id.recyclerView)).getChildCount() > 0;
            }
        });
        View box = page(a, 2);
        assertEquals("课程评价\n课程笔记\n课后测试\n", rows(box, R.id.tv_iv_name));
        RecyclerView tools = (RecyclerView) box.findViewById(R.id.recyclerView);
        // The second tool opens NoteActivity with the course and the chosen box item as extras.
        click(tools.getChildAt(1).findViewById(R.id.item_view));
        Intent note = shadowOf(a).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(101, ((CourseBean) note.getSerializableExtra("coursebean")).course_id);
        assertEquals("课程笔记", ((JBoxBean.BoxBean) note.getSerializableExtra("box")).tool_name);
    }

    @Test
    public void commentEntryOpensTheCommentsOfTheCourse() throws Exception {
        signIn("zhangsan", "123456");
        CourseDetailActivity a = openById(101);
        // For a joined course the join button has become the comment entry.
        click(a.findViewById(R.id.tv_join));
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(101, ((CourseBean) comments.getSerializableExtra("coursebean")).course_id);
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, comments).setup().get();
        assertEquals("评论", text(screen, R.id.tv_title_bar));
    }

    @Test
    public void catalogueItemIsPlayedOnlyOnceJoined() throws Exception {
        signIn("lisi", "abc123");
        CourseDetailActivity a = openById(101);
        RecyclerView catalogue = (RecyclerView) page(a, 1).findViewById(R.id.recyclerView);
        // A user who has not joined gets a toast, and the player stays on the first lesson.
        click(catalogue.getChildAt(1));
        assertEquals("请先加入学习", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.playerFragment.getCurrentIndex());

        // The test signs in again as a user who joined and opens a new screen; the same tap now
        // moves the player to lesson index 1 and marks that row in the main tone.
        signIn("zhangsan", "123456");
        a = openById(101);
        catalogue = (RecyclerView) page(a, 1).findViewById(R.id.recyclerView);
        click(catalogue.getChildAt(1));
        assertEquals(1, a.playerFragment.getCurrentIndex());
        assertEquals("第二讲 主要内容", text(a.findViewById(R.id.rl_fragment), R.id.tv_video_title));
        TextView second = (TextView) catalogue.getChildAt(1).findViewById(R.id.sco_name);
        assertEquals(MyApplication.getColorRes(R.color.colorMainTone), second.getCurrentTextColor());
    }

    @Test
    public void audioModeListsTheCatalogueAndSetsTheChosenSpeed() throws Exception {
        useWifi();
        signIn("zhangsan", "123456");
        addMedia("c101_1", "c101_2");
        CourseDetailActivity a = openById(101);
        // Audio mode shows its own layout, with a pager whose second page is the catalogue.
        click(a.findViewById(R.id.iv_audio_play));
        View audio = a.findViewById(R.id.rl_audio_layout);
        assertEquals(View.VISIBLE, audio.getVisibility());
        View catalogue = ((android.support.v4.app.FragmentPagerAdapter) a.audioPage.getAdapter()).getItem(1).getView();
        assertEquals("第一讲 时代背景\n第二讲 主要内容\n", rows(catalogue, R.id.sco_name));
        click(((RecyclerView) catalogue.findViewById(R.id.recyclerView)).getChildAt(1));
        // Choosing the second lesson loads the file registered for it.
        assertEquals(server.baseUrl() + "/files/media/c101_2.mp4", a.playerFragment.player.getPlayPath());

        TextView speed = (TextView) audio.findViewById(R.id.tv_multiple);
        assertEquals("1.0X", speed.getText().toString());
        click(speed);
        // The first popup row sets 1.5X on the label and on the MediaPlayer.
        click(popupRow(0));
        assertEquals("1.5X", speed.getText().toString());
        // The speed is read back through the shadow's getPlaybackParams, which returns what
        // setPlaybackParams stored.
        assertEquals(1.5f, a.playerFragment.player.getMediaPlayer().getPlaybackParams().getSpeed(), 0.001f);
    }

    @Test
    public void definitionPopupReloadsTheLessonInTheChosenQuality() throws Exception {
        useWifi();
        signIn("zhangsan", "123456");
        addMedia("c101_1", "c101_1_hd");
        CourseDetailActivity a = openById(101);
        View player = a.findViewById(R.id.rl_fragment);
        // After the full-window tap, the landscape configuration is applied through this screen's
        // controller; the definition view is checked as visible only after that.
        click(player.findViewById(R.id.img_fullwindow));
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        TextView definition = (TextView) player.findViewById(R.id.tv_definition);
        assertEquals(View.VISIBLE, definition.getVisibility());
        click(definition);
        click(popupRow(0));
        // The first definition row stores 3 as the play definition and reloads the lesson from its
        // _hd file.
        assertEquals(Integer.valueOf(3), SecurityPrefs.getInstance().getPlayDefinition());
        assertEquals(server.baseUrl() + "/files/media/c101_1_hd.mp4", a.playerFragment.player.getPlayPath());
    }

    @Test
    public void startWithScormOpensThatLessonOfflineWithoutAskingTheServer() throws Exception {
        signIn("zhangsan", "123456");
        CourseDetailActivity online = openById(101);
        // The course bean and the second lesson are taken from the online screen, then that screen
        // is destroyed and the network removed before the offline start.
        CourseBean course = online.courseBean;
        RecyclerView catalogue = (RecyclerView) page(online, 1).findViewById(R.id.recyclerView);
        ScormBean second = (ScormBean) ((com.chad.library.adapter.base.BaseQuickAdapter) catalogue.getAdapter()).getItem(1);
        controller.pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.getRequestLog().size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.startCourseWithScorm(caller, course, second);
        // started still waits for tabs, which appear here from the passed course without a
        // request.
        CourseDetailActivity a = started(shadowOf(caller).getNextStartedActivity());
        assertEquals("新思想概论（上）", text(page(a, 0), R.id.tv_course_name));
        catalogue = (RecyclerView) page(a, 1).findViewById(R.id.recyclerView);
        TextView secondName = (TextView) catalogue.getChildAt(1).findViewById(R.id.sco_name);
        assertEquals(MyApplication.getColorRes(R.color.colorMainTone), secondName.getCurrentTextColor());
        assertEquals(1, a.playerFragment.getCurrentIndex());
        for (String request : server.getRequestLog().subList(before, server.getRequestLog().size())) {
            // The pattern matches a method, a space, /mobile/course and an optional query; any
            // such log line fails the test, while other paths may still appear.
            assertFalse(request, request.matches("\\w+ /mobile/course(\\?.*)?")); // the course is not asked for
        }
    }
}
