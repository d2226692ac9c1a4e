package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 下载速度变化的通知：收到后正在下载的条目刷新状态文字 */
public class LongEvent {
}
