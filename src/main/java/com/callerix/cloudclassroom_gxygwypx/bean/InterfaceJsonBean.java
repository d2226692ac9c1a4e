package com.callerix.cloudclassroom_gxygwypx.bean;

public class InterfaceJsonBean extends BaseBean
{
    public InterfaceJsonBean$InterfacesBean interfaces;
}
