package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$TrainingStyle {

    public String category_name;

    public String infoMore;

    public List<NewsInfoBean> info;

}
