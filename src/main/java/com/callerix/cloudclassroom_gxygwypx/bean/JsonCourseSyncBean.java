/*
 * Holds per-course sync entries, each with a course id, a user-course id, an int is_completed and
 * a string study_duration. The fully qualified BaseBean named here is the same class as in this
 * package.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JsonCourseSyncBean  extends com.callerix.cloudclassroom_gxygwypx.bean.BaseBean {

    public List<Data> course;

    public class Data {
        public int course_id;
        public int user_course_id;
        public int is_completed;
        public String study_duration;

        @Override
        public String toString() {
            return "Data{" +
                    "course_id=" + course_id +
                    ", user_course_id=" + user_course_id +
                    ", is_completed=" + is_completed +
                    ", study_duration='" + study_duration + '\'' +
                    '}';
        }
    }
}
