/*
 * Adds datetime, update_url and version_status to the inherited fields; toString prints all seven
 * fields, including the four from BaseBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class BlendBean extends BaseBean
{
    public String datetime;
    
    public String update_url;
    public int version_status;
    
    @Override
    public String toString() {
        return "BlendBean{message='" + this.message + '\'' + ", timestamp='" + this.timestamp + '\'' + ", status=" + this.status + ", version_status=" + this.version_status + ", completed_count=" + this.completed_count + ", update_url='" + this.update_url + '\'' + ", datetime='" + this.datetime + '\'' + '}';
    }
}
