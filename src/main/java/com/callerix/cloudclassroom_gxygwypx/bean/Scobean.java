/*
 * Holds one lesson's progress as reported by the server. The fields have getters only and no
 * setters, so their values are set directly on the private fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * 服务器记录的某节学习进度（课程 sco 字段中的一项）
 */
public class Scobean {

    /** 对应 ScormBean.identifierref */
    private String sco_id;
    private String last_learn_time;
    private int completed;
    /** 播放位置（秒） */
    private double lesson_location;

    public String getSco_id() {
        return sco_id;
    }

    public String getLast_learn_time() {
        return last_learn_time;
    }

    public int getCompleted() {
        return completed;
    }

    public double getLesson_location() {
        return lesson_location;
    }
}
