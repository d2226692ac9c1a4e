/*
 * Study timer for web and document courseware that forwards every call to one ScormStudyTracker,
 * created for the given course and scorm.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

/**
 * 非音视频课件（网页课件、文档课件）的学习计时：每秒由界面的计时器调用一次，
 * 把学习时长记到该节的本地学习记录（ScormStudy）里，之后由 ScormStudyTracker.syncAsync() 同步到服务器。
 * 只有学习时长大于 0 的记录才会被同步。
 */
public class CourseStudyUtil {

    private final ScormStudyTracker tracker;

    public CourseStudyUtil(CourseBean course, ScormBean scorm) {
        tracker = new ScormStudyTracker(course, scorm);
    }

    /** 文档课件：累加学习时长（秒） */
    public void addStudyTime(int second) {
        tracker.addSessionTime(second);
    }

    /** 学习状态：1 = 已完成；0 = 学习中（已完成的记录保持已完成） */
    public void setStatus(int status) {
        // Only 1 reaches the tracker; 0 or any other value does nothing, so a completed record is
        // never set back.
        if (status == 1) {
            tracker.markCompleted();
        }
    }

    public void saveProgress() {
        // saveProgress and saveStudyRecord both save through the same tracker call.
        tracker.saveStudy();
    }

    /** 网页课件：页面正在学习，每次调用记入给定的秒数（计时器每秒传 1） */
    public void setStudyStatus(int second) {
        tracker.addSessionTime(second);
    }

    /** 播放位置（毫秒）；网页与文档课件没有播放位置，传 0 */
    public void setPlayPosition(int millis) {
        tracker.setLessonLocation(millis);
    }

    public void saveStudyRecord() {
        tracker.saveStudy();
    }
}
