package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 消息JavaBean
 */
public class JMessageBean extends BaseBean {

    public List<JMessageBean$NoticeBean> notice;

    public JMessageBean$DataBean data;

}
