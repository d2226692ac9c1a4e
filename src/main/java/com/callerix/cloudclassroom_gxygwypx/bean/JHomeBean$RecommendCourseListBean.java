package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$RecommendCourseListBean {

    public List<JHomeBean$RecommendCategoryBean> recommend_category;

    @Override
    public String toString() {
        return "RecommendCourseListBean{" +
                "recommend_category=" + recommend_category +
                '}';
    }
}
