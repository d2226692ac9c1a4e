/*
 * Holds year strings, ModuleCourseBean lists grouped by category, and a flat CourseBean list.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JsonCourseBean extends BaseBean {

    public List<String> years;
    public List<ModuleCourseBean> class_unit_course;
    public List<CourseBean> course;
}
