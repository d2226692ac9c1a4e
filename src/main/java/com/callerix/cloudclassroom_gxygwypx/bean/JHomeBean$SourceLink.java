package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$SourceLink {

    public String category_name;

    public String infoMore;

    public List<NewsInfoBean> info;

}
