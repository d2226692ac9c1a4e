package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$ExclusiveCourseBean {

    public List<JHomeBean$ExclusiveCourse> recommend_category;

    @Override
    public String toString() {
        return "RecommendCourseListBean{" +
                "recommend_category=" + recommend_category +
                '}';
    }
}
