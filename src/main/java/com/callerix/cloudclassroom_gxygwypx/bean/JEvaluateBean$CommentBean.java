package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JEvaluateBean$CommentBean implements Serializable {

    public String id;

    public String realname;

    public String avatar;

    public String comment;

    public String create_time;

    public int my_comment_like;

    public int is_mine;

    public int verify_status;

    public String verify_name;

    public List<JEvaluateBean$Rating> rating;

    final JEvaluateBean outer;

    public JEvaluateBean$CommentBean(JEvaluateBean bean) {
        outer = bean;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "id='" + id + '\'' +
                ", realname='" + realname + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", comment='" + comment + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

}
