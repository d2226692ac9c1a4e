/*
 * Event holding one public, mutable boolean named checked.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 课程详情是否处于选中状态（是否显示音频页） */
public class ToggleEvent {

    public boolean checked;

    public ToggleEvent(boolean checked) {
        this.checked = checked;
    }
}
