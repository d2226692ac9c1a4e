package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 下载状态变化后刷新列表的通知 */
public class RefreshEvent {
}
