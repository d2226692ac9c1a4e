package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JCategoryBean$CategoryGroupBean$CategoryBean implements Serializable
{
    public List<JCategoryBean$CategoryGroupBean$CategoryBean> category;
    public String category_name;
    public int isOnClick;
    public int is_topics;
    public String id;
    public int type;
    final JCategoryBean$CategoryGroupBean outer;
    
    public JCategoryBean$CategoryGroupBean$CategoryBean(final JCategoryBean$CategoryGroupBean outer) {
        this.outer = outer;
        this.isOnClick = 1;
        this.is_topics = 0;
    }
    
    @Override
    public String toString() {
        return "CategoryBean{id='" + this.id + '\'' + ", category_name='" + this.category_name + '\'' + ", type=" + this.type + ", category=" + this.category + ", is_topics=" + this.is_topics + '}';
    }
}
