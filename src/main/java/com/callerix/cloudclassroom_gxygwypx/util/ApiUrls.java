/*
 * Holds request URLs as static strings copied from the stored interface description. The static
 * block fills them when the class loads, and refresh must be called again after that description
 * changes.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

/**
 * 接口地址：取自保存的接口文档（StringUtil.getInterfacesBean()），接口文档更新后由 refresh() 重新读取。
 */
public class ApiUrls {

    public static String recommend;
    public static String notice_num;
    public static String smart_index;
    public static String clazz;
    public static String class_course;
    public static String class_course_new;
    public static String teacher_course;
    public static String learning;
    public static String exam_user_list;
    public static String zwy_login;
    public static String evaluation;

    static {
        refresh();
    }

    public static void refresh() {
        InterfaceJsonBean.InterfacesBean bean = StringUtil.getInterfacesBean();
        // With no stored description the fields keep their previous values, which on the first
        // load are all null.
        if (bean == null) {
            return;
        }
        recommend = bean.recommend;
        notice_num = bean.notice_num;
        smart_index = bean.smart_index;
        clazz = bean.clazz;
        class_course = bean.class_course;
        class_course_new = bean.class_course_new;
        teacher_course = bean.teacher_course;
        learning = bean.learning;
        exam_user_list = bean.exam_user_list;
        zwy_login = bean.zwy_login;
        evaluation = bean.evaluation;
    }
}
