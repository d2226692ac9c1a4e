/*
 * Declares no fields of its own and carries only what BaseBean provides.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class KeyValueBean extends BaseBean {
}
