/*
 * Models a staff listing in which staff are grouped by an int staff_type and its type_name, each
 * group holding PersonalBean users. toString prints the full tree.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JTeacherBean extends BaseBean {
    public List<StaffBean> staff;


    @Override
    public String toString() {
        return "JTeacherBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", staff=" + staff +
                '}';
    }

    public class StaffBean {
        public int staff_type;
        public String type_name;
        public List<PersonalBean> user;

        @Override
        public String toString() {
            // staff_type is an int but is wrapped in quotes, so staff_type=2 prints as
            // staff_type='2'.
            return "StaffBean{" +
                    "staff_type='" + staff_type + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", user=" + user +
                    '}';
        }
    }
}
