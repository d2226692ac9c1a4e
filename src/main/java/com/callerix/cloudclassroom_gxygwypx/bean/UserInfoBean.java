/*
 * Response wrapper that adds the user node to the common BaseBean fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * 个人信息接口返回
 */
public class UserInfoBean extends BaseBean {

    public UserBean user;
}
