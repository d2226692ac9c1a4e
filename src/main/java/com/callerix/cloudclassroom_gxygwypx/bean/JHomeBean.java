package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 首页JavaBean
 */
public class JHomeBean extends BaseBean {

    public JHomeBean$SourceLink sourceLink;

    public List<JHomeBean$ExclusiveCourse> exclusive_course;

    public JHomeBean$TrainingStyle trainingStyle;

    public JHomeBean$TrainingBase trainingBase;

    public JHomeBean$WeekCourseBean week_course;

    public JHomeBean$OpenCourseBean open_course;

    public JHomeBean$ClassListBean class_list;

    public List<JHomeBean$RecommendCategoryBean> recommend_category;

    public List<JHomeBean$RecommendBigBean> recommend_big;

    public List<JHomeBean$RecommendSubjectBean> recommend_subject;

    public JHomeBean$RecommendLecturerBean recommend_lecturer;

    public List<JHomeBean$RecommendCourseListBean> recommend_course_list;

    public JHomeBean$RecommendTsTopicsBean recommend_ts_topics;


}
