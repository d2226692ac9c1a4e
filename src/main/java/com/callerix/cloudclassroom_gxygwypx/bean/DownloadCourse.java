/*
 * Local table row recording a course that has downloaded content, identified by its course id and
 * user-course id.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 有下载内容的课程（本地库表）
 */
public class DownloadCourse extends LitePalSupport {

    public int course_id;
    public int user_course_id;
}
