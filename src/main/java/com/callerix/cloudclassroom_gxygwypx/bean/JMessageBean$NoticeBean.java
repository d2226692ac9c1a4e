package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class JMessageBean$NoticeBean implements Serializable {

    public String id;

    public String title;

    public String content;

    public String create_time;

    public String type;

    public int read;

    public boolean isRead = false;

    final JMessageBean outer;

    public JMessageBean$NoticeBean(JMessageBean bean) {
        outer = bean;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", type='" + type + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
