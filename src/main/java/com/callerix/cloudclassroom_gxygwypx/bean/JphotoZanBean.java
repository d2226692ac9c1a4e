/*
 * Carries one int likes count alongside BaseBean's fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class JphotoZanBean extends BaseBean{

    public int likes ;


}
