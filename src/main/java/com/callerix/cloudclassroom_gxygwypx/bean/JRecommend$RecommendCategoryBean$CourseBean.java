package com.callerix.cloudclassroom_gxygwypx.bean;

public class JRecommend$RecommendCategoryBean$CourseBean {

    public int id;

    public String cover_image;

    public String course_name;

    public String lecturer;

    public String online_date;

    public String completed_count;

    public String category;

    public String category_name;

    final JRecommend$RecommendCategoryBean outer;

    public JRecommend$RecommendCategoryBean$CourseBean(JRecommend$RecommendCategoryBean bean) {
        outer = bean;
    }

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
