/*
 * Runs a full study round. A course detail screen plays its first lecture under Robolectric's
 * clock, and the local study record for that lecture gains session time. Destroying the screen
 * sends that time to the server, after which the local session time drops back to 0. setUp
 * prepares the server and the media file and signs in, and tearDown closes whatever course
 * controller the test left. One test follows the new total into the course list's percentage; the
 * other has the server refuse the sync and checks that the local seconds survive until the next
 * leave sends them.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.StudyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.StudyTestSupport;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Study time recorded while a course plays, synced (datetime, then study_sync) when the user leaves it.
 * zhangsan's course 101 lasts 2 minutes and has 30 s studied at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScormStudySyncTest {

    private StubServer server;
    /**
     * Holds the course screen of the current test so tearDown can close it even when an assertion
     * fails midway.
     */
    private ActivityController<CourseDetailActivity> course;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.setUp();
        media(server, "c101_1.mp4");
        signIn("zhangsan", "123456");
    }

    @After
    public void tearDown() {
        close(course);
    }

    /** Plays the course's first lecture for 12 s and pauses it. */
    private void studyTwelveSeconds(Intent courseIntent) throws Exception {
        course = open(courseIntent);
        // The play overlay starts playback; advancing the clock by 12000 ms then records 12 s of
        // study.
        course.get().playerFragment.getView().findViewById(R.id.img_backgroup_play).performClick();
        idleFor(12000);
        // Pausing here stops the session time at exactly 12.
        course.get().playerFragment.getView().findViewById(R.id.img_player).performClick();
        idle();
        assertEquals(12, study("101_1").session_time);
    }

    private static Intent course101() {
        return new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 101);
    }

    private void waitForStandIn(long seconds) throws Exception {
        // A sync counts as done only when the server total reaches the expected seconds and the
        // local session for 101_1 is back to 0. Waiting on the server alone could pass before the
        // local record is cleared.
        waitFor(() -> server.getStudySeconds(7, 101) == seconds && study("101_1").session_time == 0);
    }

    @Test
    public void leavingACourseSyncsItsStudyTimeAndTheListShowsTheNewProgress() throws Exception {
        Intent unfinished = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("title", "未完成").putExtra("type", 11);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, unfinished).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test polls for the row's percentage instead of
        // reading it at once.
        waitFor(() -> texts(rows).contains("25.00%")); // 30 s of 120 s
        tapText(rows, "新思想概论（上）");

        studyTwelveSeconds(shadowOf(list).getNextStartedActivity());
        // Leaving the screen through pause, stop and destroy is what starts the sync.
        course.pause().stop().destroy();
        // The 30 s already on the server plus the 12 s just played make 42.
        waitForStandIn(42);
        waitFor(() -> {
            // The list is measured and laid out on each poll so its rows reflect the latest data
            // when their texts are read.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return texts(rows).contains("35.00%"); // 42 s of 120 s
        });
    }

    @Test
    public void aSyncTheStandInRefusesKeepsTheLocalRecordForTheNextOne() throws Exception {
        studyTwelveSeconds(course101());
        // Status 0 for user 7 makes the server refuse the sync.
        server.setUserStatus(7, 0, "账号已停用");
        course.pause().stop().destroy();
        // Waits until the request was sent and the tracker's syncing flag is down, so the asserts
        // see the outcome and not a sync still running.
        waitFor(() -> server.getRequestLog().contains("POST /mobile/study_sync") && !ScormStudyTracker.syncing);
        // After the refusal the server still holds 30 s and the phone still holds its 12 unsent
        // seconds.
        assertEquals(30, server.getStudySeconds(7, 101));
        assertEquals(12, study("101_1").session_time);

        server.setUserStatus(7, 1, "");
        // No playback this time: the sync sends the 12 s kept from before, and the server total
        // reaches 42.
        course = open(course101());
        course.pause().stop().destroy(); // leaving the course again syncs again
        waitForStandIn(42);
    }
}
