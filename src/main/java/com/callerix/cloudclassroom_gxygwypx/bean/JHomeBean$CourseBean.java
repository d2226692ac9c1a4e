package com.callerix.cloudclassroom_gxygwypx.bean;

public class JHomeBean$CourseBean {

    public int id;

    public String cover_image;

    public String course_name;

    public String lecturer;

    public String online_date;

    public String completed_count;

}
