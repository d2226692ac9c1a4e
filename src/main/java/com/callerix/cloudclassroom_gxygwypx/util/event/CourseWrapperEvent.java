/*
 * Bundles a CourseScormEvent and a PositionEvent into one event; the constructor stores both as
 * given, without null checks.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 课程数据与要跳转的章节，一起送给播放页 */
public class CourseWrapperEvent {

    public CourseScormEvent courseEvent;
    public PositionEvent positionEvent;

    public CourseWrapperEvent(CourseScormEvent courseEvent, PositionEvent positionEvent) {
        this.courseEvent = courseEvent;
        this.positionEvent = positionEvent;
    }
}
