/*
 * Holds a message's id, title, content, type and creation time, all as strings, and implements
 * Serializable.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public String type;
    public String create_time;


}
