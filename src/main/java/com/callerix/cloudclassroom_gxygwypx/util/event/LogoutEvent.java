package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 评论/笔记提交后通知列表页重新加载 */
public class LogoutEvent {
}
