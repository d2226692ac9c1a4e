package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$OpenCourseBean {

    public String category;

    public int subject_type;

    public int category_type;

    public List<JHomeBean$CourseBean> course;

}
