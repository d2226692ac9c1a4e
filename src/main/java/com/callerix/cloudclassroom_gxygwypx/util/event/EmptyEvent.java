package com.callerix.cloudclassroom_gxygwypx.util.event;

/** 无数据的通知事件（班级详情刷新时收起课程分组） */
public class EmptyEvent {
}
