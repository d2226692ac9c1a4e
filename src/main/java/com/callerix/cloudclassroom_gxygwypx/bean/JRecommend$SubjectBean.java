package com.callerix.cloudclassroom_gxygwypx.bean;

public class JRecommend$SubjectBean {

    public String subject_id;

    public String subject_name;

    public String subject_logo;

    public int type;

    final JRecommend outer;

    public JRecommend$SubjectBean(JRecommend recommend) {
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
