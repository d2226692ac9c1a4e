/*
 * Tests DataQuery's local records under Robolectric: study records used for resuming and syncing a
 * lesson, and download records grouped by target, course and type. Before each test a signed-in
 * user with user_id 7 is stored, which ScormStudyTracker writes into the records it saves. Helpers
 * build beans and save them through DataQuery. scoIds and segments turn the results into
 * "course/sco" and "target#deputy" strings, so one assertEquals checks both membership and order.
 */
package com.callerix.cloudclassroom_gxygwypx.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local records the study timing, the study sync and the download jobs keep, in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DataQueryTest {

    @Before
    public void signedIn() {
        // user_id is a string in this JSON; the test at 930 expects it back as the int 7 on a
        // saved study.
        SecurityPrefs.getInstance().saveString("userbean", "{\"user_id\":\"7\",\"username\":\"zhangsan\"}");
    }

    private static CourseBean course(int courseId, int userCourseId) {
        CourseBean course = new CourseBean();
        course.course_id = courseId;
        course.user_course_id = userCourseId;
        return course;
    }

    private static ScormBean scorm(String scoId, String courseId) {
        ScormBean scorm = new ScormBean();
        scorm.sco_id = scoId;
        scorm.identifierref = "ref_" + scoId;
        scorm.course_id = courseId;
        return scorm;
    }

    private static ScormStudy study(int courseId, int userCourseId, String scoId, int sessionTime, String lastLearned) {
        ScormStudy study = new ScormStudy();
        study.course_id = courseId;
        study.user_course_id = userCourseId;
        study.sco_id = scoId;
        study.session_time = sessionTime;
        // Fixed at 1 so that 946 and 947 can tell a reset record (0) from an untouched one (1).
        study.learn_times = 1;
        study.last_learn_time = lastLearned;
        DataQuery.saveScormStudy(study);
        return study;
    }

    private static void download(String targId, int deputy, String groupId, int type, int status, long size) {
        DownloadInfo info = new DownloadInfo();
        info.targ_id = targId;
        info.targ_id_deputy = deputy;
        info.group_id = groupId;
        info.type = type;
        info.status = status;
        info.max_size = size;
        // The status is set on the bean and also passed to the save call.
        DataQuery.saveDownloadInfo(info, status);
    }

    private static List<String> scoIds(List<ScormStudy> studies) {
        List<String> ids = new ArrayList<>();
        for (ScormStudy study : studies) {
            ids.add(study.course_id + "/" + study.sco_id);
        }
        return ids;
    }

    private static List<String> segments(List<DownloadInfo> infos) {
        List<String> ids = new ArrayList<>();
        for (DownloadInfo info : infos) {
            ids.add(info.targ_id + "#" + info.targ_id_deputy);
        }
        return ids;
    }

    @Test
    public void aLessonResumesFromItsRecordForTheSameScoAndUserCourseOnly() {
        CourseBean course = course(5, 50);
        ScormStudyTracker first = new ScormStudyTracker(course, scorm("s1", "5"));
        first.setLessonLocation(45000);
        first.addSessionTime(30);
        first.saveStudy();

        // Resuming needs both the same sco and the same user_course_id. s2 and user course 51 both
        // read 0, even though 51 is the same course taken again.
        assertEquals(45000, new ScormStudyTracker(course, scorm("s1", "5")).getLessonLocation());
        assertEquals(0, new ScormStudyTracker(course, scorm("s2", "5")).getLessonLocation());
        assertEquals(0, new ScormStudyTracker(course(5, 51), scorm("s1", "5")).getLessonLocation()); // course taken again
        ScormStudy stored = DataQuery.getScormStudy("s1", 5, 50);
        assertEquals(30, stored.session_time);
        assertEquals(7, stored.user_id);
    }

    @Test
    public void syncSendsRecordsWithUnsyncedTimeAndResetsThoseOfASyncedCourse() {
        DataQuery.saveScorm(scorm("s1", "5"));
        DataQuery.saveScorm(scorm("s1", "6"));
        study(5, 50, "s1", 30, "");
        study(5, 50, "s2", 20, "");  // no catalogue entry stored: never sent, so never reset
        study(6, 60, "s1", 10, "");
        study(5, 50, "s3", 0, "");

        // s3 is left out because its session_time is 0. s2 is listed although no ScormBean was
        // stored for it.
        assertEquals("[5/s1, 5/s2, 6/s1]", scoIds(DataQuery.getActiveScormStudies()).toString());

        // Only course 5's s1 is reset, since it has a catalogue entry: its time and learn_times
        // drop to 0 and it leaves the active list. 6/s1 keeps learn_times 1.
        DataQuery.resetSessionTime(5, 50); // as the sync calls it: (course_id, user_course_id)
        assertEquals("[5/s2, 6/s1]", scoIds(DataQuery.getActiveScormStudies()).toString());
        assertEquals(0, DataQuery.getScormStudyByScoId("s1", "5").learn_times);
        assertEquals(1, DataQuery.getScormStudyByScoId("s1", "6").learn_times);
    }

    @Test
    public void theLastLearnedLessonIsFoundOnceTheRecordsAreLinkedToTheCourse() {
        // These records carry course_id 0 and share user_course_id 50, so getLatestStudy(5) finds
        // none until they are linked at 958.
        study(0, 50, "s1", 0, "2024-05-01 10:00:00");
        study(0, 50, "s2", 0, "2024-05-03 09:00:00");
        study(0, 50, "s3", 0, "");
        study(6, 60, "s9", 0, "2024-06-01 08:00:00");
        assertNull(DataQuery.getLatestStudy(5));

        // Sets course_id 5 on the records with user_course_id 50. The latest is then s2, the newer
        // of the two dated records; s3, with an empty time, is not chosen. Course 6's s9 was
        // already linked and is found as before.
        DataQuery.updateCourseIdOfStudy(course(5, 50));
        assertEquals("s2", DataQuery.getLatestStudy(5).sco_id);
        assertEquals("s9", DataQuery.getLatestStudy(6).sco_id);
    }

    @Test
    public void aTargetsSegmentsAreReadInOrderAndDeletedWithinItsCourseAndType() {
        // Deputy 2 is saved before deputy 1, yet 971 reads them in ascending order. The same
        // target under course 6 and under type 1 counts as separate records.
        download("t1", 2, "5", 0, 2, 0);
        download("t1", 1, "5", 0, 2, 0);
        download("t1", 1, "6", 0, 2, 0);
        download("t1", 1, "5", 1, 2, 0);
        download("t2", 1, "5", 0, 5, 0);

        assertEquals("[t1#1, t1#2]", segments(DataQuery.getDownloadInfos("t1", "5", 0)).toString());
        assertEquals(5, DataQuery.getDownloadStatus("t2", "5"));
        // An unknown target reads status 0.
        assertEquals(0, DataQuery.getDownloadStatus("t9", "5"));

        // Deletion is scoped to target, course and type, so the course 6 and type 1 records
        // survive, as 977 and 978 check.
        DataQuery.deleteDownloadInfos("t1", "5", 0);
        assertEquals(0, DataQuery.getDownloadInfos("t1", "5", 0).size());
        assertEquals(1, DataQuery.getDownloadInfos("t1", "6", 0).size());
        assertEquals(1, DataQuery.getDownloadInfos("t1", "5", 1).size());
    }

    @Test
    public void downloadListsGroupUnfinishedTargetsAndShowFinishedCourses() {
        download("t1", 1, "5", 0, 2, 0);
        download("t1", 2, "5", 0, 1, 0);
        download("t2", 1, "5", 0, 4, 0);
        // Groups hold only t1 (statuses 2 and 1) and t2 (4). t3 (3) and the finished records (5)
        // stay out. countActiveDownloads still counts 4 records: t1#1, t1#2, t2 and t3.
        download("t3", 1, "5", 0, 3, 0);   // paused: not resumed with the others
        download("t4", 1, "5", 0, 5, 100);
        download("t5", 1, "5", 0, 5, 50);
        download("t6", 1, "7", 0, 5, 10);  // its course is no longer stored
        DataQuery.saveCourse(course(5, 50));

        List<List<DownloadInfo>> groups = DataQuery.getDownloadGroups();
        assertEquals(2, groups.size());
        assertEquals("[t1#1, t1#2]", segments(groups.get(0)).toString());
        assertEquals("[t2#1]", segments(groups.get(1)).toString());
        assertEquals(4, DataQuery.countActiveDownloads());
        // Course 5 has two finished records, t4 and t5. Their max_size values give 100 + 50 = 150;
        // the other records add 0.
        assertEquals(2, DataQuery.countCompletedByCourse(course(5, 50)));
        assertEquals(150, DataQuery.getTotalDownloadSize(5, 0));

        // t6's course 7 was never saved, so only course 5 is listed. countCompletedDownloads, read
        // afterwards, finds 2 of the 3 finished records.
        List<CourseBean> finished = DataQuery.getDownloadedCourses();
        assertEquals(1, finished.size());
        assertEquals(5, finished.get(0).course_id);
        assertEquals(2, DataQuery.countCompletedDownloads()); // the orphan's records are gone
    }
}
