/*
 * Models a schedule response as a list of course days, each day holding sessions with times,
 * lecturer, location and an int sign. Each level overrides toString, so the whole tree prints as
 * nested text, with lists rendered through their elements' toString.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JScheduleBean extends BaseBean {
    public List<OfflineCourseBean> course;

    @Override
    public String toString() {
        // message, timestamp and status are inherited from BaseBean; a null course list prints as
        // course=null.
        return "JScheduleBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", course=" + course +
                '}';
    }

    public class OfflineCourseBean {
        public String course_date;
        public int sort;
        public List<OfflineCourseBeanInfoBean> course_info;

        @Override
        public String toString() {
            // Prints under the label CourseBean and leaves sort out of the text.
            return "CourseBean{" +
                    "course_date='" + course_date + '\'' +
                    ", course_info=" + course_info +
                    '}';
        }

        public class OfflineCourseBeanInfoBean {
            public String course_name;
            public String begin_time;
            public String end_time;
            public String lecturer;
            public String introduction;
            public String location;
            public int sign;

            @Override
            public String toString() {
                // sign is an int but is printed in quotes, so sign=1 gives sign='1'; null string
                // fields print as 'null'.
                return "CourseInfoBean{" +
                        "course_name='" + course_name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", end_time='" + end_time + '\'' +
                        ", lecturer='" + lecturer + '\'' +
                        ", introduction='" + introduction + '\'' +
                        ", location='" + location + '\'' +
                        ", sign='" + sign + '\'' +
                        '}';
            }
        }
    }
}
