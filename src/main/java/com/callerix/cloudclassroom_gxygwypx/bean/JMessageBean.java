/*
 * Message response holding a list of notices and a DataBean with a notice_num count. Each
 * NoticeBean stores an int read field and, separately, a boolean isRead that starts out false.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;
import java.io.Serializable;

/**
 * 消息JavaBean
 */
public class JMessageBean extends BaseBean {

    public List<JMessageBean.NoticeBean> notice;

    public JMessageBean.DataBean data;

    public static class DataBean {

        public int notice_num;

    }

    public static class NoticeBean implements Serializable {

        public String id;

        public String title;

        public String content;

        public String create_time;

        public String type;

        public int read;

        /**
         * Starts false for every new notice; nothing in this class sets it from read.
         */
        public boolean isRead = false;

        final JMessageBean outer;

        public NoticeBean(JMessageBean bean) {
            outer = bean;
        }

        @Override
        public String toString() {
            // Prints isRead, not the int read field.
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
}
