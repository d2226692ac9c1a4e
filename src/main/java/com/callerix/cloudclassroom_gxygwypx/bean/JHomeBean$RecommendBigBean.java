package com.callerix.cloudclassroom_gxygwypx.bean;

public class JHomeBean$RecommendBigBean {

    public int type;

    public String param;

    public String logo;

    public String url;

    public String category;

    public String category_name;

}
