/*
 * Response holding a list of classes; Gson reads the JSON key "class", which Java forbids as a
 * field name, into clazz.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 班级
 */
public class JClazzBean extends BaseBean {

    @SerializedName("class")
    public List<ClazzBean> clazz;

}
