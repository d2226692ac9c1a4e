/*
 * Event holding one public, mutable int set by the constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 携带一个整数的事件（首页点击时通知 MainActivity 切换标签） */
public class IntEvent {

    public int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
