/*
 * Groups a list of CourseBean items under one category string.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class ModuleCourseBean {
    public String category;
    public List<CourseBean> course;
}
