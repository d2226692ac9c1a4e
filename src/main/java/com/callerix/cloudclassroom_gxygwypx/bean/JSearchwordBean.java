/*
 * Holds a list of search keywords, each pairing an id string with its keyword_name.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JSearchwordBean extends BaseBean {
    public List<KeywordBean> keyword;

    public class KeywordBean {

        public String id;
        public String keyword_name;
    }
}
