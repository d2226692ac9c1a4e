package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class GroupDiscussBean$DiscussBean {
    public String discuss_date;
    public List<GroupDiscussBean$DiscussBean$InfoBean> info;
}
