/*
 * Tests video playback in the course player fragment of course 101. setUp starts the study server,
 * registers the lecture's two media files and signs in; tearDown closes whichever activity
 * controller was opened. openAndPlay opens the course and taps the play cover. The tests read the
 * MediaPlayer through mp, advance time with idleFor, and call playUntilStored to wait until the
 * stored study record reaches a given second. They cover resuming at the stored position,
 * switching definition in full screen, the mobile-data prompt and playing to the end.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.StudyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.AppTestSupport;
import com.callerix.cloudclassroom_gxygwypx.StudyTestSupport;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video SCOs in the course player (zhangsan has course 101 at 30 s of its first lecture at the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayerFragmentTest {

    private StubServer server;
    private ActivityController<CourseDetailActivity> course;
    /**
     * Reassigned on every openAndPlay, since a new activity brings a new fragment.
     */
    private CoursePlayerFragment player;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.setUp();
        // The "fluent" file is the other definition used in the full-screen test.
        media(server, "c101_1.mp4", "c101_1_fluent.mp4");
        AppTestSupport.signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        StudyTestSupport.close(course);
    }

    private void openAndPlay() throws Exception {
        course = openCourse(101);
        player = course.get().playerFragment;
        click(R.id.img_backgroup_play);
        idleFor(100); // the host's player settles its seek
    }

    private void click(int id) {
        player.getView().findViewById(id).performClick();
        // Runs the work the click posted before the caller reads state.
        idle();
    }

    private MediaPlayer mp() {
        return player.player.getMediaPlayer();
    }

    /** Lets the player play on until its once-a-second progress tick has stored this position. */
    private void playUntilStored(final String sco, long millis, final int seconds) throws Exception {
        idleFor(millis);
        // Requires lesson_location to equal the second exactly. From 30 s, 8000 ms of play gives
        // 38.
        waitFor(() -> study(sco).lesson_location == seconds);
    }

    @Test
    public void aVideoPlaysFromWhereItWasLeftAndIsResumedThereNextTime() throws Exception {
        openAndPlay();
        assertTrue(mp().isPlaying());
        assertEquals(server.baseUrl() + "/files/media/c101_1.mp4", player.player.getPlayPath());
        assertEquals("第一讲 时代背景", ((TextView) player.getView().findViewById(R.id.tv_video_title)).getText().toString());
        // The lecture starts at the 30 s stored for this user, not at 0.
        assertEquals(30, mp().getCurrentPosition() / 1000);

        playUntilStored("101_1", 8000, 38);
        click(R.id.img_player);
        assertFalse(mp().isPlaying());
        // Destroying the activity leads to the position reaching the server; the wait checks 38 s
        // for user 7 on course 101.
        course.pause().stop().destroy();
        waitFor(() -> server.getStudySeconds(7, 101) == 38);

        openAndPlay();
        assertTrue(mp().isPlaying());
        // The second open resumes at the 38 s just stored.
        assertEquals(38, mp().getCurrentPosition() / 1000);
    }

    @Test
    public void switchingTheDefinitionInFullScreenPlaysTheOtherUrl() throws Exception {
        openAndPlay();
        click(R.id.img_fullwindow);
        // A copy of the current configuration with landscape orientation is applied to the
        // activity.
        Configuration landscape = new Configuration(course.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        course.configurationChange(landscape);
        View definition = player.getView().findViewById(R.id.tv_definition);
        assertEquals(View.VISIBLE, definition.getVisibility());

        definition.performClick();
        // The definition choices are in the latest popup window; tapping "流畅" switches the URL.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "流畅");
        assertEquals(server.baseUrl() + "/files/media/c101_1_fluent.mp4", player.player.getPlayPath());
        assertTrue(mp().isPlaying());
        assertEquals("流畅", ((TextView) definition).getText().toString());
        // The choice is stored as definition 1.
        assertEquals(1, (int) SecurityPrefs.getInstance().getPlayDefinition());
    }

    @Test
    public void onMobileDataThePlayerAsksFirstAndRemembersTheAnswer() throws Exception {
        // The active network is set to mobile data before the course opens.
        StudyTestSupport.network(ConnectivityManager.TYPE_MOBILE);
        openAndPlay();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Playback waits while the prompt is shown.
        assertFalse(mp().isPlaying());
        prompt.findViewById(R.id.cancel_btn).performClick();
        idle();
        assertFalse(mp().isPlaying());
        // Cancel leaves mobile playback disallowed, so the next play asks again.
        assertFalse(SecurityPrefs.getInstance().isMobilePlayAllowed());

        click(R.id.img_backgroup_play);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle();
        assertTrue(mp().isPlaying());
        // Confirm both starts playback and stores the permission.
        assertTrue(SecurityPrefs.getInstance().isMobilePlayAllowed());
    }

    @Test
    public void aVideoPlayedToTheEndSaysSoAndStartsOverNextTime() throws Exception {
        openAndPlay();
        // From 30 s, 89.5 s of play stores second 119; the extra second then runs the video to its
        // end.
        playUntilStored("101_1", 89500, 119);
        idleFor(1000);
        assertFalse(mp().isPlaying());
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.rl_play).getVisibility());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());

        click(R.id.img_backgroup_play);
        idleFor(100);
        assertTrue(mp().isPlaying());
        // After completion the next play starts at 0, not at the last stored second.
        assertEquals(0, mp().getCurrentPosition() / 1000);
    }
}
