/*
 * A LitePal-backed download record holding id, file, url and module strings with progress and
 * state; downloadState starts at -1, not 0.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

public class ResourceDownload extends LitePalSupport {
    public String resource_id;
    public String father_id;
    public String resource_file;
    public String create_time;
    public String resource_url;
    public String module_no;

    public int progress;

    public int downloadState=-1;
}
