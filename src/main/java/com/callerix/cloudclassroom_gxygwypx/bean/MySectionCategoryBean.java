/*
 * A section-list entry with untyped items whose header rows also keep the full category bean,
 * which getHeader returns. For item rows headerT is never set, so getHeader returns null.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCategoryBean extends SectionEntity<Object> {

    public MySectionCategoryBean(boolean isHeader, Object header) {
        // header must be a CategoryBean: any other object throws ClassCastException, and null
        // throws NullPointerException.
        super(isHeader, ((JCategoryBean.CategoryGroupBean.CategoryBean)header).category_name);
        this.headerT=((JCategoryBean.CategoryGroupBean.CategoryBean)header);
    }

    public MySectionCategoryBean(Object t) {
        super(t);
    }

    JCategoryBean.CategoryGroupBean.CategoryBean headerT;


    public JCategoryBean.CategoryGroupBean.CategoryBean getHeader() {
        return headerT;
    }

}
