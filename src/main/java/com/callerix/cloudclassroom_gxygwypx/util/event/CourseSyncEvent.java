/*
 * Event carrying the JsonCourseSyncBean given to its constructor in one public field.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;

/** 学习记录同步完成，携带服务器返回的课程进度 */
public class CourseSyncEvent {

    public JsonCourseSyncBean syncInfo;

    public CourseSyncEvent(JsonCourseSyncBean syncInfo) {
        this.syncInfo = syncInfo;
    }
}
