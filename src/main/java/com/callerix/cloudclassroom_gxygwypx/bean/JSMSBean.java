/*
 * Carries a single sms string alongside the fields inherited from BaseBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class JSMSBean extends BaseBean {
    public String sms;
}
