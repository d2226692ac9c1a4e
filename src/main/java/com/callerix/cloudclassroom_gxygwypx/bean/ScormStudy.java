/*
 * Local study row for each lesson, tying a user and a course to the saved play position, the study
 * time not yet synced and the completion flag.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地学习记录（每节一条），待与服务器同步
 */
public class ScormStudy extends LitePalSupport {

    public int course_id;
    public int user_course_id;
    public int user_id;
    public String sco_id;
    /** 播放位置（秒） */
    public int lesson_location;
    /** 尚未同步的学习时长（秒） */
    public int session_time;
    public int learn_times;
    /** 1 = 已完成 */
    public int scorm_status;
    /** yyyy-MM-dd HH:mm:ss；未学习时为空串，便于按字符串比较先后 */
    public String last_learn_time = "";
}
