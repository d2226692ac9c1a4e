/*
 * Response holding a list of toolbox entries, where each BoxBean gives a tool's name, type, logo,
 * url, device and external uuid.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;
import java.io.Serializable;

public class JBoxBean extends BaseBean
{
    public List<JBoxBean.BoxBean> toolbox;

    public static class BoxBean implements Serializable
    {
        public String external_uuid;
        public int id;
        public String tool_device;
        public String tool_logo;
        public String tool_name;
        public int tool_type;
        public String tool_url;
        /**
         * Each BoxBean keeps a final reference to the JBoxBean passed to its constructor.
         */
        final JBoxBean outer;

        public BoxBean(final JBoxBean outer) {
            this.outer = outer;
        }
    }
}
