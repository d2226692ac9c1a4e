/*
 * Response with one class record; Gson reads the JSON key "class", a Java keyword, into clazz.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 班级详情
 */
public class JClassDetailBean extends BaseBean {

    @SerializedName("class")
    public ClazzBean clazz;

}
