package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$ExclusiveCourse {

    public String category;

    public List<JHomeBean$CourseBean> course;

}
