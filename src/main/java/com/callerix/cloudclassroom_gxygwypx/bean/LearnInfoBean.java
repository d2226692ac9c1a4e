/*
 * Carries seven string values alongside BaseBean's fields; hours, counts and scores arrive as
 * text, so any numeric use needs parsing first.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class LearnInfoBean extends BaseBean {

    public String userDescribe;
    public String year;
    public String classLearningHour;
    public String learningHour;
    public String totalLearningHour;
    public String classNum;
    public String totalScore;
}
