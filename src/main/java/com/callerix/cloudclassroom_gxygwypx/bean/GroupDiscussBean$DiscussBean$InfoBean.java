package com.callerix.cloudclassroom_gxygwypx.bean;

public class GroupDiscussBean$DiscussBean$InfoBean {
    public String compere;
    public int discuss_no;
    public String discuss_time;
    public String discuss_title;
    public String location;
    public String participants;
}
