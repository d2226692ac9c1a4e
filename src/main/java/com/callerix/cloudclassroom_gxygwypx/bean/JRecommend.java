/*
 * Recommendation response: subject and lecturer headings, large recommendation entries, category
 * groups of courses, a subject list and lecturer groups. Each nested type keeps a final reference
 * to its parent, passed in through its only constructor. CourseBean points to its
 * RecommendCategoryBean; every other nested type points to JRecommend. Each toString here calls
 * down through the nested types defined in this file.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 推荐
 */
public class JRecommend extends BaseBean {

    public String subject_name;

    public String lecturer_name;

    public List<JRecommend.RecommendBigBean> recommend_big;

    public List<JRecommend.RecommendCategoryBean> recommend_category;

    //课程专题
    public List<JRecommend.SubjectBean> subject;

    //讲师
    public List<JRecommend.RecommendLecturerBean> recommend_lecturer;

    /**
     * Lists print through each element's toString, so this output also includes every course
     * nested under recommend_category.
     */
    @Override
    public String toString() {
        return "JRecommend{" +
                "subject_name='" + subject_name + '\'' +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", recommend_big=" + recommend_big +
                ", recommend_category=" + recommend_category +
                ", subject=" + subject +
                ", recommend_lecturer=" + recommend_lecturer +
                '}';
    }

    /**
     * Subject entry with an id, a name, a logo and an int type; toString leaves type out.
     */
    public static class SubjectBean {

        public String subject_id;

        public String subject_name;

        public String subject_logo;

        public int type;

        final JRecommend outer;

        public SubjectBean(JRecommend recommend) {
            outer = recommend;
        }

        @Override
        public String toString() {
            return "SubjectBean{" +
                    "subject_id='" + subject_id + '\'' +
                    ", subject_name='" + subject_name + '\'' +
                    ", subject_logo='" + subject_logo + '\'' +
                    '}';
        }
    }

    /**
     * 讲师
     */
    public static class RecommendLecturerBean {

        public String category;

        public List<LecturerBean> lecturer;

        /**
         * Parent reference; the field is package-private and final, and only the constructor sets
         * it.
         */
        final JRecommend outer;

        public RecommendLecturerBean(JRecommend recommend) {
            outer = recommend;
        }

        @Override
        public String toString() {
            return "RecommendLecturerBean{" +
                    "category='" + category + '\'' +
                    ", lecturer=" + lecturer +
                    '}';
        }
    }

    public static class RecommendBigBean {

        public int type;

        public String param;

        public String logo;

        public String url;

        public String category;

        public String category_name;

        final JRecommend outer;

        /**
         * This is the only constructor, so a RecommendBigBean needs its parent JRecommend when it
         * is created.
         */
        public RecommendBigBean(JRecommend recommend) {
            outer = recommend;
        }

        @Override
        public String toString() {
            return "RecommendBigBean{" +
                    "type='" + type + '\'' +
                    ", param='" + param + '\'' +
                    ", logo='" + logo + '\'' +
                    ", url='" + url + '\'' +
                    ", category='" + category + '\'' +
                    ", category_name='" + category_name + '\'' +
                    '}';
        }
    }

    /**
     * 推荐视频
     */
    public static class RecommendCategoryBean {

        public String category;

        public int category_type;

        /**
         * Uses its own nested CourseBean, which adds category and category_name to the fields
         * found in JHomeBean.CourseBean.
         */
        public List<JRecommend.RecommendCategoryBean.CourseBean> course;

        final JRecommend outer;

        public RecommendCategoryBean(JRecommend recommend) {
            outer = recommend;
        }

        @Override
        public String toString() {
            return "RecommendCategoryBean{" +
                    "category='" + category + '\'' +
                    ", category_type='" + category_type + '\'' +
                    ", course=" + course +
                    '}';
        }

        public static class CourseBean {

            public int id;

            public String cover_image;

            public String course_name;

            public String lecturer;

            public String online_date;

            public String completed_count;

            public String category;

            public String category_name;

            /**
             * Points to the enclosing RecommendCategoryBean rather than to JRecommend, so a course
             * reaches the top bean only through outer.outer.
             */
            final JRecommend.RecommendCategoryBean outer;

            public CourseBean(JRecommend.RecommendCategoryBean bean) {
                outer = bean;
            }

            /**
             * Prints all eight fields; id is an int but is wrapped in quotes like the string
             * fields.
             */
            @Override
            public String toString() {
                return "CourseBean{" +
                        "id='" + id + '\'' +
                        ", cover_image='" + cover_image + '\'' +
                        ", course_name='" + course_name + '\'' +
                        ", lecturer='" + lecturer + '\'' +
                        ", online_date='" + online_date + '\'' +
                        ", completed_count='" + completed_count + '\'' +
                        ", category='" + category + '\'' +  //类别
                        ", category_name='" + category_name + '\'' + //类别名称
                        '}';
            }
        }
    }
}
