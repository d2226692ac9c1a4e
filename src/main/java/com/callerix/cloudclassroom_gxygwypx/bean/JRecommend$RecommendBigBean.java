package com.callerix.cloudclassroom_gxygwypx.bean;

public class JRecommend$RecommendBigBean {

    public int type;

    public String param;

    public String logo;

    public String url;

    public String category;

    public String category_name;

    final JRecommend outer;

    public JRecommend$RecommendBigBean(JRecommend recommend) {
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
