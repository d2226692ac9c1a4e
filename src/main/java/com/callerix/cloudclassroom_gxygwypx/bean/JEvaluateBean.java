/*
 * Models a course-evaluation response: the viewer's own comment and its like count, a comment
 * count, completion and verification codes, a list of comments, and the viewer's scored review in
 * user_comment. Rating holds a score per rating item and is shared by UserComment and CommentBean.
 * Each type here declares Serializable, so the response can be passed through Java serialization
 * as one object graph.
 */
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
    public List<JEvaluateBean.CommentBean> comment;

    //用户评论
    public JEvaluateBean.UserComment user_comment;

    /**
     * The debug text covers the base fields, the own-comment data and the comment list, whose
     * entries print through CommentBean.toString; user_comment and the status codes are not
     * printed.
     */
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

    public static class UserComment implements Serializable {

        public String comment;

        public int max_score;

        public List<JEvaluateBean.Rating> rating;

        /**
         * Back reference set once by the constructor; as a non-transient field, serializing a
         * nested bean also writes its parent JEvaluateBean and everything it holds.
         */
        final JEvaluateBean outer;

        public UserComment(JEvaluateBean bean) {
            outer = bean;
        }

    }

    public static class Rating implements Serializable {

        public int score;

        public String rating_name;

        public int rating_option;

        final JEvaluateBean outer;

        public Rating(JEvaluateBean bean) {
            outer = bean;
        }

    }

    public static class CommentBean implements Serializable {

        public String id;

        public String realname;

        public String avatar;

        public String comment;

        public String create_time;

        public int my_comment_like;

        public int is_mine;

        public int verify_status;

        public String verify_name;

        public List<JEvaluateBean.Rating> rating;

        final JEvaluateBean outer;

        public CommentBean(JEvaluateBean bean) {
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
}
