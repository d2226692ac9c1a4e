package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$RecommendCategoryBean {

    public String category;

    public int category_type;

    public List<JHomeBean$CourseBean> course;

    @Override
    public String toString() {
        return "RecommendCategoryBean{" +
                "category='" + category + '\'' +
                ", category_type=" + category_type +
                ", course=" + course +
                '}';
    }
}
