package com.callerix.cloudclassroom_gxygwypx.util;

import static org.junit.Assert.assertEquals;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's learning progress as the course lists and the comment gate show it. */
@RunWith(RobolectricTestRunner.class)
public class ScormStudyTrackerTest {

    /**
     * Course 5 as user course 50, the user course the unsynced records below belong to. The length
     * is in minutes and the server's studied time is in seconds, as text.
     */
    private static CourseBean course(int minutes, String studiedSeconds, String tail) {
        CourseBean course = new CourseBean();
        course.course_id = 5;
        course.user_course_id = 50;
        course.duration = minutes;
        course.study_duration = studiedSeconds;
        course.courseware_tail = tail;
        return course;
    }

    /** Study time recorded on the phone and not yet sent to the server. */
    private static void unsynced(int userCourseId, String sco, int seconds) {
        ScormStudy study = new ScormStudy();
        study.course_id = 5;
        study.user_course_id = userCourseId;
        study.sco_id = sco;
        study.session_time = seconds;
        DataQuery.saveScormStudy(study);
    }

    private static void assertProgress(String expected, CourseBean course) {
        BigDecimal progress = ScormStudyTracker.computeProgress(course);
        // compareTo ignores scale, so "100.0" matches a result of 100.00. BigDecimal.equals would
        // fail on scale alone.
        assertEquals(expected + " <> " + progress, 0, new BigDecimal(expected).compareTo(progress));
    }

    @Test
    public void progressIsServerTimePlusUnsyncedTimeOverTheCourseLength() {
        unsynced(50, "s1", 60);
        unsynced(50, "s2", 30);
        unsynced(51, "s1", 300); // the same course taken again: another user course, not counted

        assertProgress("35.00", course(10, "120", ""));   // (120 + 90) s of 600 s
        assertProgress("16.66", course(10, "10", null));  // 100 s of 600 s: cut, not rounded
        assertProgress("15.00", course(10, null, ""));    // no server time yet: 90 s of 600 s
    }

    @Test
    public void theCoursewaresTailIsLeftOutOfTheLengthToLearn() {
        assertProgress("50.00", course(10, "240", "20")); // 240 s of the first 80% of 600 s
    }

    @Test
    public void progressStopsAtAHundredAndACourseWithoutLengthHasNone() {
        // 900 s of 600 s would be 150, so it is held at 100.
        assertProgress("100.0", course(10, "900", ""));
        // A length of 0 gives 0 instead of dividing by zero.
        assertProgress("0", course(0, "900", ""));
    }
}
