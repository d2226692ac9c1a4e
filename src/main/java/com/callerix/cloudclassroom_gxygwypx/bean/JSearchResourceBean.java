/*
 * Groups search results by kind: resources as plain strings, subjects as JSubjectBean.SubjectBean,
 * and course, lecturer and class lists built from the shared beans.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JSearchResourceBean extends BaseBean {

    public List<String> resource;
    public List<JSubjectBean.SubjectBean> subject;
    public List<CourseBean> course;
    public List<LecturerBean> lecturer;
    public List<ClazzBean> clazz;

}
