/*
 * Plain holder for the logged-in user. user_id and token are strings, while user_status,
 * is_standard_version and interest are ints checked against the values noted on them.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

/**
 * 登录用户信息（登录接口 user 节点；以 JSON 存于偏好 userbean）
 */
public class UserBean implements Serializable {

    public String user_id;
    public String username;
    public String realname;
    public String avatar;
    public String email;
    public String mobile;
    public String org_name;
    public String token;
    /** 1 = 账号可用，否则提示 message */
    public int user_status;
    public String message;
    public int is_standard_version;
    public String course_property;
    /** 0 = 尚未选择学习兴趣 */
    public int interest;

    /**
     * Lists all thirteen fields in declaration order, token included. Text values appear in single
     * quotes and int values appear bare.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", org_name='" + org_name + '\'' +
                ", token='" + token + '\'' +
                ", user_status=" + user_status +
                ", message='" + message + '\'' +
                ", is_standard_version=" + is_standard_version +
                ", course_property='" + course_property + '\'' +
                ", interest=" + interest +
                '}';
    }
}
