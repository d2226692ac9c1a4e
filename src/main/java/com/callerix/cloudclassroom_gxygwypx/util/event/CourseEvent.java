/*
 * Event wrapping one CourseBean in a public field, stored as passed in.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;

/** 课程详情数据 */
public class CourseEvent {

    public CourseBean course;

    public CourseEvent(CourseBean course) {
        this.course = course;
    }
}
