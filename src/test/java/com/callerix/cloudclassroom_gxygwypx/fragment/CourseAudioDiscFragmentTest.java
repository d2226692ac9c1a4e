/*
 * Plays an audio course in audio mode and controls it from the notification. setUp starts the
 * study server through StudyTestSupport, and tearDown closes the activity controller the test
 * opened. The test starts audio from the disc page and reads the needle's rotation as the playback
 * state. It stops the activity so the notification player takes over, then uses notificationButton
 * to send the broadcast a notification button would send.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.StudyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.StudyTestSupport;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Audio mode of a course: the spinning disc with its needle, and the notification player. */
@RunWith(RobolectricTestRunner.class)
public class CourseAudioDiscFragmentTest {

    private StubServer server;
    /**
     * Held in a field so tearDown can close it even when an assertion fails midway.
     */
    private ActivityController<CourseDetailActivity> course;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StudyTestSupport.close(course);
    }

    @Test
    public void anAudioScoPlaysOnTheDiscAndIsDrivenFromTheNotification() throws Exception {
        // Two media files are registered: the audio SCO and the video SCO that "next" moves to.
        media(server, "c102_1.mp3", "c102_2.mp4");
        signIn("lisi", "abc123");
        course = openCourse(102);
        CourseDetailActivity activity = course.get();
        // The course is joined before play is tapped.
        join(activity);
        activity.findViewById(R.id.iv_audio_play).performClick();
        // Gives the player a moment to prepare and start before its state is read.
        idleFor(100);
        MediaPlayer player = activity.playerFragment.player.getMediaPlayer();
        View needle = activity.findViewById(R.id.audio_page).findViewById(R.id.ivNeedle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_audio_layout).getVisibility());
        assertTrue(player.isPlaying());
        assertEquals(server.baseUrl() + "/files/media/c102_1.mp3", activity.playerFragment.player.getPlayPath());
        // A rotation of 0 is the playing position; a pause turns it to -30.
        assertEquals(0f, needle.getRotation(), 0f); // on the record

        // the user leaves the app while it plays: the sound goes on, with the player in a notification
        course.pause().stop();
        assertTrue(player.isPlaying());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the player.
        assertEquals(1, shadowOf(notifications).size());

        notificationButton(2); // play/pause
        assertFalse(player.isPlaying());
        assertEquals(-30f, needle.getRotation(), 0f); // lifted off
        notificationButton(3); // next
        assertTrue(player.isPlaying());
        assertEquals(server.baseUrl() + "/files/media/c102_2.mp4", activity.playerFragment.player.getPlayPath());
        // The title follows the SCO that moved in, here the video lecture.
        assertEquals("1.2 精讲（视频）", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
    }

    /** What a tap on a notification button broadcasts (the host's PendingIntents share the app's one Intent). */
    private static void notificationButton(int buttonId) {
        // Uses action "intent_action" with the button number as "ButtonId"; idle delivers the
        // broadcast to its receiver, and idleFor then lets the player react.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("intent_action").putExtra("ButtonId", buttonId));
        idle();
        idleFor(100);
    }
}
