/*
 * Models a recommendation response with several blocks. It holds lists of large entries and
 * category course groups, three subject blocks that share the RecommendSubject shape, and a
 * lecturer block grouped by category, alongside the fields inherited from BaseBean. Every nested
 * type is static, so each one can be created without an enclosing JRecommendBean instance.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JRecommendBean  extends BaseBean  {


    public List<RecommendBigBean> recommend_big;
    public List<RecommendCategoryBean> recommend_category;
    public RecommendSubject recommend_new_subject;
    public RecommendSubject recommend_key_subject;
    public RecommendSubject recommend_ts_topics;
    public RecommendLecturerBean recommend_lecturer;

    public static class RecommendBigBean {

        public String category;
        public String category_name;
        public String url;
        public int type;
        public String logo;
        public String param;


    }

    public static class RecommendCategoryBean {

        public String category;
        public int category_type;
        /**
         * Inside RecommendCategoryBean, the name CourseBean refers to the nested class below, not
         * to the package's top-level CourseBean, so these entries carry only the fields listed
         * there.
         */
        public List<CourseBean> course;

        public static class CourseBean {

            public int id;
            public String category;
            public String category_name;
            public String course_name;
            public String cover_image;
            public int completed_count;
            public String lecturer;
            public String online_date;
        }
    }

    public static class RecommendKeySubjectBean {

        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendLecturerBean {

        public String lecturer_name;
        public List<LecturerCategoryBean> lecturer_category;

        public static class LecturerCategoryBean {

            public String category;
            public List<LecturerBean> lecturer;
        }
    }

    public static class RecommendNewSubjectBean {

        public String subject_name;
        public List<SubjectBean> subject;

    }

    public static class RecommendSubject {

        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendTsTopicsBean {

        public String subject_name;
        public List<SubjectBean> subject;

    }

    /**
     * This SubjectBean is JRecommendBean's own nested type and is separate from
     * JSubjectBean.SubjectBean; it carries only an id, a name and a logo, all as strings.
     */
    public static class SubjectBean {

        public String subject_id;
        public String subject_name;
        public String subject_logo;

    }
}
