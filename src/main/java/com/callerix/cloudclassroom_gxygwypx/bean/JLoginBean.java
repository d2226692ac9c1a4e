/*
 * Login response that adds a UserBean to the fields inherited from BaseBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * 登录JavaBean
 */
public class JLoginBean extends BaseBean {

    public UserBean user;

}
