/*
 * Describes one person, with contact, lodging and group details as strings and an int is_tutor. It
 * also serves as a section-list entry whose element type is PersonalBean itself. Its only
 * constructor is the header form, which copies the header text into teach_header as well; the
 * remaining fields are assigned directly after construction.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class PersonalBean extends SectionEntity<PersonalBean> implements Serializable {
    public String teach_header;
    public String group_no;
    public String user_id;
    public String realname;
    public String position;
    public String sex;
    public String nation;
    public String email;
    public String mobile;
    public String hotel;
    public String room;
    public String room_phone;
    public String is_group_leader;
    public String class_committee;
    public int is_tutor;
    public String remark;
    public String sn;

    public String avatar;
    public PersonalBean(boolean isHeader, String header) {
        super(isHeader, header);
        this.teach_header = header;
    }

    @Override
    public String toString() {
        // teach_header is not printed, avatar appears under the label default_avatar_round, and
        // null strings print as 'null'.
        return "PersonalBean{" +
                "group_no='" + group_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", position='" + position + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hotel='" + hotel + '\'' +
                ", room='" + room + '\'' +
                ", room_phone='" + room_phone + '\'' +
                ", is_group_leader='" + is_group_leader + '\'' +
                ", class_committee='" + class_committee + '\'' +
                ", is_tutor=" + is_tutor +
                ", remark='" + remark + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
