/*
 * Describes a lecturer with string fields and a list of titled detail blocks. Both the lecturer
 * and its details implement Serializable and print their fields through toString.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class LecturerBean implements Serializable {
    public String id;
    public String uuid;
    public String lecturer_name;
    public String lecturer_no;
    public String lecturer_type;
    public String sex;
    public String position_title;
    public String position_title_short;
    public String total_course;
    public String avatar;
    public List<DetailsBean> details;


    @Override
    public String toString() {
        // The avatar field is printed under the label default_avatar_round, and the details list
        // prints through each DetailsBean's toString.
        return "LecturerBean{" +
                "id='" + id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", lecturer_no='" + lecturer_no + '\'' +
                ", lecturer_type='" + lecturer_type + '\'' +
                ", sex='" + sex + '\'' +
                ", position_title='" + position_title + '\'' +
                ", position_title_short='" + position_title_short + '\'' +
                ", total_course='" + total_course + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", details=" + details +
                '}';
    }

    /**
     * As a non-static inner class, each DetailsBean holds a reference to its enclosing
     * LecturerBean, so serializing a detail also serializes that lecturer.
     */
    public class DetailsBean implements Serializable {
        public String title;
        public String content;

        @Override
        public String toString() {
            return "DetailsBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
