/*
 * Describes one catalogue lesson as a download source for the shared queue. The course and lesson
 * it holds decide the target id, group id and storage directory. Any new record list it builds is
 * returned unsaved, and building that list also stores the lesson locally when no copy exists yet.
 * The lesson's course_id is filled from the course whenever either one is set, so later lookups by
 * sco_id and course_id can find it.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录中一节课件（音频/视频/文档）的下载来源。
 * 下载目标 id 为 sco_id，分组为课程 id（course_id），类型 0；
 * 文件保存在 App_Data 下该课程的 download 目录中，每节一个子目录。
 */
public class ScormDownloadTask implements DownloadSource {

    private CourseBean course;
    private ScormBean scorm;

    public ScormDownloadTask(CourseBean course, ScormBean scorm) {
        this.course = course;
        setScorm(scorm);
    }

    public void setCourse(CourseBean course) {
        this.course = course;
        fillCourseId();
    }

    public void setScorm(ScormBean scorm) {
        this.scorm = scorm;
        fillCourseId();
    }

    /** 目录里的课件可能没带课程 id，补上，本地按 sco_id + course_id 查找 */
    private void fillCourseId() {
        if (scorm != null && TextUtils.isEmpty(scorm.course_id) && course != null) {
            // This writes into the passed ScormBean itself, so the caller's object changes too.
            scorm.course_id = String.valueOf(course.course_id);
        }
    }

    /**
     * 本节的下载记录：已有记录时取库中的各段，否则新建一段（状态 0，未保存）。
     */
    @Override
    public List<DownloadInfo> getDownloadList() {
        // Existing rows win, so a partly downloaded lesson resumes with its stored url and path
        // even if the definition setting has changed since.
        List<DownloadInfo> list = DataQuery.getDownloadInfos(getTargetId(), getGroupId(), getType());
        if (list != null && !list.isEmpty()) {
            return list;
        }
        list = new ArrayList<>();
        DownloadInfo info = new DownloadInfo();
        info.targ_id = getTargetId();
        info.targ_id_deputy = 0;
        info.group_id = getGroupId();
        info.type = getType();
        info.status = 0;
        info.url = getDownloadUrl();
        info.file_path = new File(getFilePath(), fileNameOf(info.url)).getAbsolutePath();
        info.percentage = 100;
        list.add(info);
        keepScorm();
        return list;
    }

    /** 下载中列表按 sco_id + course_id 从库中取课件，库里没有时存一份 */
    private void keepScorm() {
        if (scorm.sco_id != null && scorm.course_id != null
                && DataQuery.getScormBean(scorm.sco_id, scorm.course_id) == null) {
            DataQuery.saveScorm(scorm);
        }
    }

    /** 按设置中的下载清晰度取地址（1 流畅，2 标清，3 高清），没有时用标清地址 */
    String getDownloadUrl() {
        String url = null;
        // Setting 2, or any value other than 1 or 3, leaves url null, so the standard address is
        // used. An empty fluent or HD address also falls back to it.
        switch (SecurityPrefs.getInstance().getDownloadDefinition()) {
            case 1:
                url = scorm.url_fluent;
                break;
            case 3:
                url = scorm.url_HD;
                break;
        }
        return TextUtils.isEmpty(url) ? scorm.url : url;
    }

    /** 地址最后一段作文件名（保留扩展名，文档阅读按扩展名识别类型） */
    static String fileNameOf(String url) {
        String name = url == null ? "" : url;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[\\\\:*\"<>|]", "_");
        return name.length() == 0 ? "file" : name;
    }

    @Override
    public String getTargetId() {
        return scorm.sco_id;
    }

    /** 本节文件所在目录（删除时整个目录删掉） */
    @Override
    public String getFilePath() {
        return new File(MyApplication.getDownloadDir(getGroupId()), String.valueOf(getTargetId())).getAbsolutePath();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getGroupId() {
        // The course wins over the lesson's own course_id, so a lesson built with a course is
        // grouped under that course.
        if (course != null) {
            return String.valueOf(course.course_id);
        }
        return scorm.course_id;
    }
}
