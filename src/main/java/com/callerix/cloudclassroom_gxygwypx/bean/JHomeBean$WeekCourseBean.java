package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$WeekCourseBean {

    public String channel_name;

    public List<JHomeBean$SubjectBean> subject;

}
