package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Carries the register status as both a code and a display name.
 */
public class ClazzRegister extends BaseBean
{
    public int register_status;
    public String register_status_name;
}
