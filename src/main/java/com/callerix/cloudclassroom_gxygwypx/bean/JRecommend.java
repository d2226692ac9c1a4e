package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 推荐
 */
public class JRecommend extends BaseBean {

    public String subject_name;

    public String lecturer_name;

    public List<JRecommend$RecommendBigBean> recommend_big;

    public List<JRecommend$RecommendCategoryBean> recommend_category;

    //课程专题
    public List<JRecommend$SubjectBean> subject;

    //讲师
    public List<JRecommend$RecommendLecturerBean> recommend_lecturer;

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
}
