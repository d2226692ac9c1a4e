/*
 * Event with a list position and a play flag, both public fields filled by the constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 跳转到课程目录中的某一章节 */
public class PositionEvent {

    public int position;
    /** true：跳转后立即播放 */
    public boolean enabled;

    public PositionEvent(int position, boolean enabled) {
        this.position = position;
        this.enabled = enabled;
    }
}
