package com.callerix.cloudclassroom_gxygwypx.bean;

public class JHomeBean$SubjectBean {

    public String subject_id;

    public String subject_name;

    public String subject_logo;

}
