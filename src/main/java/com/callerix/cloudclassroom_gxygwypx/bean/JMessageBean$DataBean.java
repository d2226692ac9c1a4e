package com.callerix.cloudclassroom_gxygwypx.bean;

public class JMessageBean$DataBean {

    public int notice_num;

}
