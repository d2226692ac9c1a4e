package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论课程JavaBean
 */
public class JEvaluateBean extends BaseBean implements Serializable {

    public String my_comment;

    public int my_comment_like;

    public int comment_size;

    public int is_completed;

    public int verify_status;

    public String comment_message;

    //评论列表
    public List<JEvaluateBean$CommentBean> comment;

    //用户评论
    public JEvaluateBean$UserComment user_comment;

    @Override
    public String toString() {
        return "JEvaluateBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", my_comment='" + my_comment + '\'' +
                ", my_comment_like=" + my_comment_like +
                ", comment_size=" + comment_size +
                ", comment=" + comment +
                '}';
    }
}
