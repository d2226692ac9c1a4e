/*
 * Event wrapping one ClazzBean in a public field, stored exactly as passed in.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;

/** 班级详情数据 */
public class ClazzEvent {

    public ClazzBean clazz;

    public ClazzEvent(ClazzBean clazz) {
        this.clazz = clazz;
    }
}
