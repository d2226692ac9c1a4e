/*
 * A plain news item with string picture, date, title and info_url fields and int site, id and
 * category fields; it does not extend BaseBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class NewsInfoBean {

    public String picture;
    public String publish_date;
    public String title;
    public int site_id;
    public int id;
    public int category;
    public String info_url;
}
