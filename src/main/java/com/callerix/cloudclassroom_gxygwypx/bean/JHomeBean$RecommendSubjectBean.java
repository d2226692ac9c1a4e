package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

//"recommend_subject":[subject,subject_name]
public class JHomeBean$RecommendSubjectBean {

    public String subject_name;

    public int subject_type;

    public List<JHomeBean$SubjectBean> subject;

}
