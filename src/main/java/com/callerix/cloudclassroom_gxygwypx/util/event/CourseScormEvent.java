/*
 * Event pairing a course with a list of ScormBean entries; the constructor stores the list
 * reference itself, not a copy.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

/** 课程及其展开后的章节列表 */
public class CourseScormEvent {

    public CourseBean course;
    public List<ScormBean> scorms;

    public CourseScormEvent(CourseBean course, List<ScormBean> scorms) {
        this.course = course;
        this.scorms = scorms;
    }
}
