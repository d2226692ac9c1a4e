/*
 * Static helpers that read and write LitePal tables holding SCORM study progress, SCORM items,
 * courses, resource records and download records. Download records are filtered by their type and
 * status columns, mostly type 0 with a status of 5 or not 5. Several methods then look up the
 * ScormBean or CourseBean whose sco_id or course_id equals a record's targ_id or group_id.
 * getDownloadedCourses also deletes rows as it reads.
 */
package com.callerix.cloudclassroom_gxygwypx.db;

import android.content.ContentValues;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadSortBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DataQuery {


    /**
     * Numbers are passed as strings because LitePal's where arguments are strings; the result is
     * null when no row matches.
     */
    public static ScormStudy getScormStudy(String scoId, int courseId, int userCourseId) {
        return LitePal.where("sco_id= ? and course_id = ? and user_course_id = ?", scoId, courseId + "", userCourseId + "")
                .findFirst(ScormStudy.class);
    }

    public static void saveScormStudy(ScormStudy study) {
        study.save();
    }

    public static List<ScormStudy> getActiveScormStudies() {
        return LitePal.where("session_time > ?", "0").find(ScormStudy.class);
    }

    /**
     * Zeroes learn_times and session_time for the active studies of one course that still have a
     * ScormBean row.
     */
    public static void resetSessionTime(int userCourseId, int courseId) {
        ContentValues values = new ContentValues();
        values.put("learn_times", 0);
        values.put("session_time", 0);

        // userCourseId is matched against the course_id column here and in the update below.
        List<ScormStudy> studies = getStudiesByCourse(userCourseId);
        if (studies != null && studies.size() > 0) {
            for (ScormStudy study : studies) {
                ScormBean scormBean = getScormBean(study.sco_id, study.course_id+"");
                // A study whose SCO has no ScormBean row keeps its times.
                if (scormBean != null)
                    LitePal.updateAll(ScormStudy.class, values, "course_id=? and sco_id=?", userCourseId + "", study.sco_id);
            }
        }
    }

    public static List<ScormStudy> getStudiesByCourse(int courseId) {
        return LitePal.where("session_time > ? and course_id = ?", "0", courseId + "").find(ScormStudy.class);
    }

    public static ScormStudy getLatestStudy(int courseId) {
        return LitePal.where("course_id = ?", courseId + "").order("last_learn_time desc").findFirst(ScormStudy.class);
    }

    /**
     * Returns 0 both for a record whose status is 0 and when no type-0 record exists, so the two
     * cases look the same to callers.
     */
    public static int getDownloadStatus(String scoId, String jobItemId) {
        DownloadInfo info = LitePal.where("targ_id= ? and group_id = ? and type = 0 ",
                scoId, jobItemId + "").findFirst(DownloadInfo.class);
        if (info != null)
            return info.status;
        return 0;
    }

    /**
     * The status argument is compared with the type column; rows come back ordered by
     * targ_id_deputy.
     */
    public static synchronized List<DownloadInfo> getDownloadInfos(String identifierRef, String jobItemId, int status) {
        return LitePal.where("type = ? and targ_id = ? and group_id = ?",
                status + "", identifierRef, jobItemId)
                .order("targ_id_deputy")
                .find(DownloadInfo.class);
    }

    public static void deleteDownloadInfos(String identifierRef, String jobItemId, int status) {
        LitePal.deleteAll(DownloadInfo.class,
                "type = ? and targ_id = ? and group_id = ?",
                status + "", identifierRef, jobItemId);
    }

    public static void deleteDownloadsByGroup(String jobItemId, int status) {
        LitePal.deleteAll(DownloadInfo.class,
                "type = ? and group_id = ?",
                "" + status, jobItemId);
    }

    public static void saveDownloadInfo(DownloadInfo info, int status) {
        info.save();
    }

    public static List<List<DownloadInfo>> getDownloadGroups() {
        List<List<DownloadInfo>> infos = new ArrayList<>();
        // The group by clause sits inside the where string, so one representative row per targ_id
        // among statuses 1, 2 and 4 comes back, ordered by targ_id.
        List<DownloadInfo> jobIds = LitePal.where("status = ? or status = ? or status = ? group by targ_id", "2", "1", "4") //download status
                .order("targ_id")
                .find(DownloadInfo.class);
        for (DownloadInfo bean : jobIds) {
            // Each representative expands to every row of its targ_id and group_id, whatever the
            // status, sorted by targ_id_deputy; with no matches the outer list is empty.
            List<DownloadInfo> downloadInfos = LitePal
                    .where("targ_id = ? and group_id = ?", bean.getTarg_id(), bean.group_id)
                    .order("targ_id_deputy")
                    .find(DownloadInfo.class);
            infos.add(downloadInfos);
        }
        return infos;
    }

    public static void saveDownloadSort(DownloadSortBean bean) {
        DownloadSortBean bean1 = LitePal.where("course_no = ?", bean.course_no)
                .findFirst(DownloadSortBean.class);
        // Inserts only when no row has this course_no; an existing row is neither updated nor
        // replaced.
        if (bean1 == null) {
            bean.save();
        }
    }

    public static void saveCourse(CourseBean course) {
        // For a positive id, older rows with the same course_id are deleted first so one copy
        // remains; ids of 0 or below are saved without that check.
        if (course.course_id > 0) {
            deleteCourse(course);
        }
        course.save();
    }

    public static void deleteCourse(CourseBean course) {
        LitePal.deleteAll(CourseBean.class, "course_id= ? ", course.course_id + "");
    }

    /**
     * Counts type-0 records whose status is anything but 5; a null result counts as 0.
     */
    public static int countActiveDownloads() {
        List<DownloadInfo> list = LitePal.where("status != ? and type = ?",
                5 + "", "0").find(DownloadInfo.class);
        return list != null ? list.size() : 0;
    }

    /**
     * Uses the same status != 5 filter as countActiveDownloads; an entry is null when no ScormBean
     * matches a record's targ_id and group_id.
     */
    public static List<ScormBean> getCompletedScorms() {
        List<ScormBean> scormBeans = new ArrayList<>();
        List<DownloadInfo> list = LitePal.where("status != ? and type = ?",
                5 + "", "0").find(DownloadInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ScormBean scormBean = getScormBean(list.get(i).targ_id, list.get(i).group_id);
                scormBeans.add(scormBean);
            }
        }
        return scormBeans;
    }

    public static int countCompletedDownloads() {
        List<DownloadInfo> list = LitePal.where("status = ? and type = ?",
                5 + "", "0").find(DownloadInfo.class);
        return list != null ? list.size() : 0;
    }

    public static int countCompletedByCourse(CourseBean course) {
        List<DownloadInfo> list = LitePal.where("status = ? and type = ? and group_id = ?",
                5 + "", "0", course.course_id + "").find(DownloadInfo.class);
        return list != null ? list.size() : 0;
    }

    public static List<CourseBean> getDownloadedCourses() {
        List<DownloadInfo> list = LitePal.where("status = ? and type = ?",
                5 + "", "0").find(DownloadInfo.class);
        // Removes later records that share a group_id and keeps the first; j runs backwards so
        // removals don't shift indexes still to be checked. Group ids 3,5,3,5 become 3,5,5 after
        // i=0 and 3,5 after i=1.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).group_id.equals(list.get(i).group_id)) {
                    list.remove(j);
                }
            }
        }
        List<CourseBean> courses = new ArrayList<>();
        String ids[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i).group_id;
            // A course counts only if its user_course_id is nonzero.
            CourseBean course = LitePal.where("course_id = ? and user_course_id <> 0", list.get(i).group_id)
                    .findFirst(CourseBean.class);
            if (course != null) {
                courses.add(course);
            } else {
                // A group with no such course has its type-0 download records deleted from the
                // database.
                deleteDownloadsByGroup(list.get(i).group_id, 0);
            }
        }
        return courses;
    }

    public static long getTotalDownloadSize(int type, int courseId) {
        long total = 0;
        // The first argument is matched against group_id; max_size is summed over the status-5,
        // type-0 records, and an empty result gives 0.
        List<DownloadInfo> list = LitePal.where("status = ? and type = ? and group_id = ?",
                5 + "", "0", type + "").find(DownloadInfo.class);
        for (DownloadInfo info : list) {
            total += info.max_size;
        }
        return total;
    }

    public static CourseBean getCourseById(String id) {
        return LitePal.where("course_id = ?", id).findFirst(CourseBean.class);
    }

    /**
     * targId is matched as sco_id and jobId as course_id.
     */
    public static ScormBean getScormBean(String targId, String jobId) {
        return LitePal.where("sco_id = ? and course_id = ?", targId, jobId).findFirst(ScormBean.class);
    }
    public static ScormBean getScormByRef(String ref, String jobId) {
        return LitePal.where("identifierref = ? and course_id = ?", ref, jobId).findFirst(ScormBean.class);
    }
    public static void saveScorm(ScormBean scorm) {
        scorm.save();
    }

    /**
     * One ScormBean for each status-5, type-0 download of the course, null where no bean matches.
     */
    public static List<ScormBean> getScormBeansOfCourse(CourseBean bean) {
        List<ScormBean> scormBeans = new ArrayList<>();
        List<DownloadInfo> list = LitePal.where("status = ? and type = ? and group_id = ?",
                5 + "", "0", bean.course_id + "").find(DownloadInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                scormBeans.add(getScormBean(list.get(i).targ_id, list.get(i).group_id));
            }
        }
        return scormBeans;
    }

    public static ScormStudy getScormStudyByScoId(String id, String courseId) {
        return LitePal.where("sco_id = ? and course_id = ?", id, courseId)
                .findFirst(ScormStudy.class);
    }

    /**
     * Never returns null; an empty list means no studies.
     */
    public static List<ScormStudy> getStudiesByUserCourse(String id) {
        List<ScormStudy> list = LitePal.where("user_course_id = ? ", id)
                .find(ScormStudy.class);
        if (list != null)
            return list;
        else return new ArrayList<>();
    }

    /**
     * Removes the course rows and every study with that course_id.
     */
    public static void deleteCourseData(int courseId, int userCourseId) {
        LitePal.deleteAll(CourseBean.class, "course_id = ?", "" + courseId);
        LitePal.deleteAll(ScormStudy.class, "course_id = ?", "" + courseId);
    }

    public static void saveResourceData(JsonResourceBean.Data data) {
        data.save();
    }

    public static JsonResourceBean.Data getResourceData(String fileId) {
        return LitePal
                .where("file_id = ?", fileId)
                .findFirst(JsonResourceBean.Data.class);
    }

    //删除指定 file_id 的资源信息
    public static void deleteResourceData(String courseId) {
        LitePal.deleteAll(JsonResourceBean.Data.class, "file_id = ?", courseId);
    }

    public static List<ResourceDownload> getPendingResourceDownloads() {
        // Reads records whose downloadState is 4, a value written into the SQL.
        return LitePal.where("downloadState = 4 ").find(ResourceDownload.class);
    }

    /**
     * Moves every study with this course's user_course_id onto its current course_id.
     */
    public static void updateCourseIdOfStudy(CourseBean course) {
        ContentValues values = new ContentValues();
        values.put("course_id", course.course_id);
        LitePal.updateAll(ScormStudy.class, values, "user_course_id = ?", course.user_course_id + "");
    }
}
