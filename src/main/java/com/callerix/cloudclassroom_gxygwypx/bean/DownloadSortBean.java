/*
 * Pairs a course_no with a long sort value in a LitePal row; the two-argument constructor takes
 * sort first, then course_no.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

public class DownloadSortBean extends LitePalSupport
{
    public int id;
    public String course_no;
    public long sort;
    
    public DownloadSortBean() {
    }
    
    public DownloadSortBean(final long sort, final String course_no) {
        this.sort = sort;
        this.course_no = course_no;
    }
}
