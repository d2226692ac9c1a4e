/*
 * Response describing the category tree, the available years and the subject tabs. category_group
 * holds the groups, each group's CategoryBean entries can nest further CategoryBean lists, and
 * subject_type lists SubjectTab pairs.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JCategoryBean extends BaseBean implements Serializable
{
    public List<JCategoryBean.CategoryGroupBean> category_group;
    public List<String> years;
    /**
     * toString leaves out subject_type and prints only category_group and years.
     */
    public List<JCategoryBean.SubjectTab> subject_type;
    
    @Override
    public String toString() {
        return "JCategoryBean{category_group=" + this.category_group + ", years=" + this.years + '}';
    }

    public static class CategoryGroupBean implements Serializable
    {
        public List<JCategoryBean.CategoryGroupBean.CategoryBean> category;
        public String group_name;
        public int type;
        /**
         * outer links each group back to the JCategoryBean given to its constructor, just as
         * CategoryBean's outer links it to its group.
         */
        final JCategoryBean outer;

        public CategoryGroupBean(final JCategoryBean outer) {
            this.outer = outer;
        }

        @Override
        public String toString() {
            return "CategoryGroupBean{group_name='" + this.group_name + '\'' + ", type=" + this.type + ", category=" + this.category + '}';
        }

        public static class CategoryBean implements Serializable
        {
            /**
             * category nests the same type, so categories form a tree of any depth, and toString
             * prints the children recursively through the list's toString.
             */
            public List<JCategoryBean.CategoryGroupBean.CategoryBean> category;
            public String category_name;
            public int isOnClick;
            public int is_topics;
            public String id;
            public int type;
            final JCategoryBean.CategoryGroupBean outer;

            public CategoryBean(final JCategoryBean.CategoryGroupBean outer) {
                this.outer = outer;
                // A new CategoryBean starts with isOnClick at 1 and is_topics at 0 until other
                // values are set.
                this.isOnClick = 1;
                this.is_topics = 0;
            }

            @Override
            public String toString() {
                return "CategoryBean{id='" + this.id + '\'' + ", category_name='" + this.category_name + '\'' + ", type=" + this.type + ", category=" + this.category + ", is_topics=" + this.is_topics + '}';
            }
        }
    }

    public static class SubjectTab
    {
        public int categoryType;
        public String categorytab;

        @Override
        public String toString() {
            return "SubjectTab{categorytab='" + this.categorytab + '\'' + ", categoryType=" + this.categoryType + '}';
        }
    }
}
