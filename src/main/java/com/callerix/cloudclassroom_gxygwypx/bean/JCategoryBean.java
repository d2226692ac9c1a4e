package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JCategoryBean extends BaseBean implements Serializable
{
    public List<JCategoryBean$CategoryGroupBean> category_group;
    public List<String> years;
    public List<JCategoryBean$SubjectTab> subject_type;
    
    @Override
    public String toString() {
        return "JCategoryBean{category_group=" + this.category_group + ", years=" + this.years + '}';
    }
}
