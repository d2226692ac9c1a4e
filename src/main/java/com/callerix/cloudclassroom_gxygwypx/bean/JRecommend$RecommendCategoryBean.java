package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 推荐视频
 */
public class JRecommend$RecommendCategoryBean {

    public String category;

    public int category_type;

    public List<JRecommend$RecommendCategoryBean$CourseBean> course;

    final JRecommend outer;

    public JRecommend$RecommendCategoryBean(JRecommend recommend) {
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
}
