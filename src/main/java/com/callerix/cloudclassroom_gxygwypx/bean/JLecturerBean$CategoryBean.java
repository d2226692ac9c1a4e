package com.callerix.cloudclassroom_gxygwypx.bean;

public class JLecturerBean$CategoryBean {

    public String id;

    public String name;

    final JLecturerBean outer;

    public JLecturerBean$CategoryBean(JLecturerBean bean) {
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
