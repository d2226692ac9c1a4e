package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JCategoryBean$CategoryGroupBean implements Serializable
{
    public List<JCategoryBean$CategoryGroupBean$CategoryBean> category;
    public String group_name;
    public int type;
    final JCategoryBean outer;
    
    public JCategoryBean$CategoryGroupBean(final JCategoryBean outer) {
        this.outer = outer;
    }
    
    @Override
    public String toString() {
        return "CategoryGroupBean{group_name='" + this.group_name + '\'' + ", type=" + this.type + ", category=" + this.category + '}';
    }
}
