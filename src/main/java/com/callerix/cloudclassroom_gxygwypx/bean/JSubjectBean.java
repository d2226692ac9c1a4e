/*
 * Holds a list of subjects and a list of year strings, and overrides toString to print the subject
 * list.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JSubjectBean extends BaseBean {
    public List<String> years;
    public List<SubjectBean> subject;


    @Override
    public String toString() {
        // Prints only the subject list; years and the inherited BaseBean fields do not appear.
        return "JSubjectBean{" +
                "subject=" + subject +
                    '}';
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing JSubjectBean.
     * JSearchResourceBean also uses this type for its subject results.
     */
    public class SubjectBean {

        public String id;
        public String name;
        public String create_time;
        public String course_count;
        public String total_period;
        public String logo;
        public String subject_remark;
        public int is_time_search;
        public String subject_logo;
        public String subject_id;


        @Override
        public String toString() {
            // is_time_search, subject_logo and subject_id are left out of this text.
            return "SubjectBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", course_count='" + course_count + '\'' +
                    ", total_period='" + total_period + '\'' +
                    ", logo='" + logo + '\'' +
                    ", subject_remark='" + subject_remark + '\'' +
                    '}';
        }
    }
}
