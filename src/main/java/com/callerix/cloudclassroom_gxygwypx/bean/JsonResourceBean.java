/*
 * Wraps a list of resource items. The nested Data type extends LitePalSupport, so each item can be
 * saved to and queried from the local SQLite database through LitePal. Data is static, so it can
 * be built without an outer JsonResourceBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class JsonResourceBean extends BaseBean{

    public List<Data> resource;

    public static class Data extends LitePalSupport  {

        public int id;
        public String title;
        public String file_logo;
        public String file_size;
        public String file_url;
        public int user_id;
        public String lecturer;
        public String file_type;
        public int file_id;
        public int tool_id;
        public String gmt_create;
        public String gmt_modified;
        public String create_time;
        public String introduction;
        public String realname;

    }
}
