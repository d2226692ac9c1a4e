/*
 * Models a student listing in which students are grouped by group_no, each group holding a list of
 * PersonalBean users. Both levels override toString so the whole list prints as nested text.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JStudentBean extends BaseBean {
    public List<StudentBean> student;

    @Override
    public String toString() {
        // message, timestamp and status are inherited from BaseBean.
        return "JStudentBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", student=" + student +
                '}';
    }

    public class StudentBean {
        public String group_no;
        public List<PersonalBean> user;

        @Override
        public String toString() {
            return "StudentBean{" +
                    "group_no='" + group_no + '\'' +
                    ", user=" + user +
                    '}';
        }
    }
}
