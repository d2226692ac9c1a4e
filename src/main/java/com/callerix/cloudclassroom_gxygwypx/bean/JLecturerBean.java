/*
 * Lecturer list response: a list of lecturer categories, each with an id and a name, plus a list
 * of LecturerBean entries. toString prints both lists together with the base fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 讲课老师的JavaBean
 */
public class JLecturerBean extends BaseBean implements Serializable {

    //类别讲课老师
    public List<JLecturerBean.CategoryBean> category;
    //不同类别讲课老师
    public List<LecturerBean> lecturer;

    @Override
    public String toString() {
        return "JLecturerBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", category=" + category +
                ", lecturer=" + lecturer +
                '}';
    }

    public static class CategoryBean implements Serializable {

        public String id;

        public String name;

        /**
         * Set once from the constructor; serializing a CategoryBean also writes this parent and
         * the lists it holds.
         */
        final JLecturerBean outer;

        public CategoryBean(JLecturerBean bean) {
            outer = bean;
        }

        @Override
        public String toString() {
            return "CategoryBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
