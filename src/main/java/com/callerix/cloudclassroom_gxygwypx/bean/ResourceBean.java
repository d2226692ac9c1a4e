/*
 * A resource record that extends LitePalSupport, so LitePal can store and query it in the local
 * SQLite database. Every field here also appears in JsonResourceBean.Data.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

public class ResourceBean extends LitePalSupport  {
    public int id;
    public String title;
    public String file_logo;
    public String create_time;
    public String file_size;
    public String lecturer;
    public int tool_id;
    public String introduction;
    public String file_type;
    public String file_url;
}
