/*
 * A section-list entry over category beans. Header rows keep only the category's name, and item
 * rows wrap the bean itself; a null header throws NullPointerException.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCategory extends SectionEntity<JCategoryBean.CategoryGroupBean.CategoryBean> {
    public MySectionCategory(boolean isHeader, JCategoryBean.CategoryGroupBean.CategoryBean header) {
        super(isHeader, header.category_name);
    }

    public MySectionCategory(JCategoryBean.CategoryGroupBean.CategoryBean t) {
        super(t);
    }


}
