/*
 * Response listing group discussions by date. Each DiscussBean holds a discuss_date and its
 * InfoBean entries, and each entry gives a number, time, title, location, compere and
 * participants.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class GroupDiscussBean extends BaseBean {
    public List<GroupDiscussBean.DiscussBean> discuss;

    public static class DiscussBean {
        public String discuss_date;
        public List<GroupDiscussBean.DiscussBean.InfoBean> info;

        public static class InfoBean {
            public String compere;
            public int discuss_no;
            public String discuss_time;
            public String discuss_title;
            public String location;
            public String participants;
        }
    }
}
