/*
 * Carries a single url string alongside BaseBean's fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class JZwyUrlBean  extends BaseBean{

    public String url;

}
