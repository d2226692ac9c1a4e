package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

//"recommend_ts_topics":{subject:[],subject_name}
public class JHomeBean$RecommendTsTopicsBean {

    public String subject_name;

    public List<JHomeBean$SubjectBean> subject;

}
