/*
 * Models the home page response as a set of named sections: info blocks built from NewsInfoBean
 * lists, course groups under a category, subject groups, a class list, lecturer groups and large
 * recommendation entries. SourceLink, TrainingStyle and TrainingBase share one shape: a
 * category_name, an infoMore string and an info list. Every course section holds
 * JHomeBean.CourseBean entries, and every subject section holds SubjectBean entries. The nested
 * types here keep no parent reference and rely on the implicit no-argument constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 首页JavaBean
 */
public class JHomeBean extends BaseBean {

    public JHomeBean.SourceLink sourceLink;

    public List<JHomeBean.ExclusiveCourse> exclusive_course;

    public JHomeBean.TrainingStyle trainingStyle;

    public JHomeBean.TrainingBase trainingBase;

    public JHomeBean.WeekCourseBean week_course;

    public JHomeBean.OpenCourseBean open_course;

    public JHomeBean.ClassListBean class_list;

    public List<JHomeBean.RecommendCategoryBean> recommend_category;

    public List<JHomeBean.RecommendBigBean> recommend_big;

    public List<JHomeBean.RecommendSubjectBean> recommend_subject;

    public JHomeBean.RecommendLecturerBean recommend_lecturer;

    /**
     * Each entry wraps its own recommend_category list, giving a second level of grouping beside
     * the top-level recommend_category field.
     */
    public List<JHomeBean.RecommendCourseListBean> recommend_course_list;

    public JHomeBean.RecommendTsTopicsBean recommend_ts_topics;

    public static class RecommendCategoryBean {

        public String category;

        public int category_type;

        public List<JHomeBean.CourseBean> course;

        /**
         * Nested courses print as default Object text (class name and hash), since
         * JHomeBean.CourseBean has no toString.
         */
        @Override
        public String toString() {
            return "RecommendCategoryBean{" +
                    "category='" + category + '\'' +
                    ", category_type=" + category_type +
                    ", course=" + course +
                    '}';
        }
    }

    public static class OpenCourseBean {

        public String category;

        public int subject_type;

        public int category_type;

        public List<JHomeBean.CourseBean> course;

    }

    public static class SourceLink {

        public String category_name;

        public String infoMore;

        public List<NewsInfoBean> info;

    }

    public static class CourseBean {

        public int id;

        public String cover_image;

        public String course_name;

        public String lecturer;

        public String online_date;

        public String completed_count;

    }

    /**
     * RecommendTsTopicsBean, WeekCourseBean and RecommendSubjectBean each hold a SubjectBean list
     * under a heading; only RecommendSubjectBean also carries a subject_type code.
     */
    public static class RecommendTsTopicsBean {

        public String subject_name;

        public List<JHomeBean.SubjectBean> subject;

    }

    public static class WeekCourseBean {

        public String channel_name;

        public List<JHomeBean.SubjectBean> subject;

    }

    public static class ClassListBean {

        public String class_name;

        /**
         * Java forbids a field named class, so Gson reads the JSON key "class" into classX.
         */
        @SerializedName("class")
        public List<ClazzBean> classX;

    }

    public static class ExclusiveCourse {

        public String category;

        public List<JHomeBean.CourseBean> course;

    }

    /**
     * Two-level lecturer section: a heading, then categories that each carry a category_id, a
     * category name and their LecturerBean list.
     */
    public static class RecommendLecturerBean {

        public String lecturer_name;

        public List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturer_category;

        public static class LecturerCategoryBean {

            public String category_id;

            public String category;

            public List<LecturerBean> lecturer;

        }
    }

    public static class RecommendBigBean {

        public int type;

        public String param;

        public String logo;

        public String url;

        public String category;

        public String category_name;

    }

    public static class RecommendSubjectBean {

        public String subject_name;

        public int subject_type;

        public List<JHomeBean.SubjectBean> subject;

    }

    public static class SubjectBean {

        public String subject_id;

        public String subject_name;

        public String subject_logo;

    }

    public static class TrainingStyle {

        public String category_name;

        public String infoMore;

        public List<NewsInfoBean> info;

    }

    public static class RecommendCourseListBean {

        public List<JHomeBean.RecommendCategoryBean> recommend_category;

        @Override
        public String toString() {
            return "RecommendCourseListBean{" +
                    "recommend_category=" + recommend_category +
                    '}';
        }
    }

    /**
     * Has the same layout as RecommendCourseListBean, but its list holds ExclusiveCourse groups,
     * each a category with its courses.
     */
    public static class ExclusiveCourseBean {

        public List<JHomeBean.ExclusiveCourse> recommend_category;

        @Override
        public String toString() {
            return "RecommendCourseListBean{" +
                    "recommend_category=" + recommend_category +
                    '}';
        }
    }

    public static class TrainingBase {

        public String category_name;

        public String infoMore;

        public List<NewsInfoBean> info;

    }
}
