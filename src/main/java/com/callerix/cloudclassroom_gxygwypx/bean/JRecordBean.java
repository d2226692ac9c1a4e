/*
 * Holds a list of year strings and a list of record entries, each entry with an id, a title and a
 * url.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JRecordBean extends BaseBean implements Serializable{

    public List<String> years;
    public List<RecordBean> record;

    public class RecordBean implements Serializable {
        public String id;
        public String title;
        public String url;
    }
}
