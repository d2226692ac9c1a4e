/*
 * Event holding one public, mutable boolean set by the constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 携带一个开关值的事件（音频播放/暂停，控制唱片动画） */
public class BooleanEvent {

    public boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
