/*
 * Holds the status, message, timestamp and completed_count fields that response beans inherit.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class BaseBean {
    public int completed_count;
    public String message;
    public int status;
    public String timestamp;
}
