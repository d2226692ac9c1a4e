package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class GroupDiscussBean extends BaseBean {
    public List<GroupDiscussBean$DiscussBean> discuss;
}
