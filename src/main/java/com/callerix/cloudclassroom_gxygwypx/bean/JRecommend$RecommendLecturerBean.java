package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 讲师
 */
public class JRecommend$RecommendLecturerBean {

    public String category;

    public List<LecturerBean> lecturer;

    final JRecommend outer;

    public JRecommend$RecommendLecturerBean(JRecommend recommend) {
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
