package com.callerix.cloudclassroom_gxygwypx.store;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;

/**
 * Keeps the local copy of a course in step with the state the server just sent.
 */
public class CourseStore {

    /**
     * Links the course's study records to it (as the other course lists do with
     * {@link DataQuery#updateCourseIdOfStudy}) and, if the course is stored locally (downloaded),
     * copies the fresh learning state into the stored row so offline lists show it too.
     */
    public static void refresh(CourseBean course) {
        if (course == null) {
            return;
        }
        DataQuery.updateCourseIdOfStudy(course);
        CourseBean stored = course.course_id > 0 ? DataQuery.getCourseById(course.course_id + "") : null;
        if (stored == null) {
            return;
        }
        stored.is_completed = course.is_completed;
        stored.study_duration = course.study_duration;
        stored.complete_time = course.complete_time;
        stored.last_study = course.last_study;
        stored.score = course.score;
        stored.is_favorite = course.is_favorite;
        if (course.user_course_id != 0) {
            stored.user_course_id = course.user_course_id;
        }
        stored.save();
    }
}
