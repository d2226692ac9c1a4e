package com.callerix.cloudclassroom_gxygwypx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JHomeBean$ClassListBean {

    public String class_name;

    @SerializedName("class")
    public List<ClazzBean> classX;

}
