package com.callerix.cloudclassroom_gxygwypx.bean;

public class JCategoryBean$SubjectTab
{
    public int categoryType;
    public String categorytab;
    
    @Override
    public String toString() {
        return "SubjectTab{categorytab='" + this.categorytab + '\'' + ", categoryType=" + this.categoryType + '}';
    }
}
