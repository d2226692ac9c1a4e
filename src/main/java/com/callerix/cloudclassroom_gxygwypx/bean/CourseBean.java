/*
 * Describes one course together with the user's study record for it, such as completion, score,
 * favorite state and last study. It extends LitePalSupport so it can be saved as a LitePal row,
 * and it implements Serializable so it can be written with Java serialization.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class CourseBean extends LitePalSupport implements Serializable
{
    /**
     * Field names double as LitePal column names, so renaming any field changes the stored table.
     */
    public int assessement_type;
    public String category;
    public String complete_time;
    /**
     * completed_count is a String here, unlike the int completed_count in BaseBean, which this
     * class does not extend.
     */
    public String completed_count;
    public int completed_status;
    /**
     * id, course_id and user_course_id are three separate int fields; of these, only
     * user_course_id appears in toString.
     */
    public int course_id;
    public String course_name;
    public String course_no;

    public int course_status;
    public String course_type;


    /**
     * courseware_mobile_type and courseware_type are separate ints; only courseware_mobile_type is
     * printed by toString.
     */
    public int courseware_mobile_type;
    public String courseware_tail;
    public int courseware_type;
    public String cover_image;
    public int definition;
    public String dislike_count;
    public int duration;
    public String elective_create;
    public int elective_type;
    public String expire_date;
    public int id;
    public String introduction;
    public String is_annual_enabled;
    public int is_completed;

    public int is_favorite;
    public String keyword;
    public String last_study;
    public String learn_score;
    public String learning_hour;
    public String lecturer;
    public String lecturer_avatar;
    public String lecturer_details;         //     讲师详情
    public String lecturer_introduction;
    public String like_count;
    public String manifest;
    public String offline_date;
    public String online_date;
    public String provider;
    public String rating_score;
    public String sco;
    public String score;
    public String study_duration;
    public int user_course_id;

    public String uuid;

    @Override
    public String toString() {
        // The output begins with a comma right after the opening brace and wraps every value in
        // quotes, numbers included, so a duration of 120 prints as duration='120'. It skips seven
        // fields: id, course_id, completed_status, courseware_type, courseware_tail, learn_score
        // and rating_score.
        return "CourseBean{" +
                ", uuid='" + uuid + '\'' +
                ", course_no='" + course_no + '\'' +
                ", course_name='" + course_name + '\'' +
                ", category='" + category + '\'' +
                ", keyword='" + keyword + '\'' +
                ", introduction='" + introduction + '\'' +
                ", provider='" + provider + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", lecturer='" + lecturer + '\'' +
                ", lecturer_avatar='" + lecturer_avatar + '\'' +
                ", lecturer_introduction='" + lecturer_introduction + '\'' +
                ", course_type='" + course_type + '\'' +
                ", duration='" + duration + '\'' +
                ", learning_hour='" + learning_hour + '\'' +
                ", assessement_type='" + assessement_type + '\'' +
                ", course_status='" + course_status + '\'' +
                ", online_date='" + online_date + '\'' +
                ", expire_date='" + expire_date + '\'' +
                ", offline_date='" + offline_date + '\'' +
                ", courseware_mobile_type='" + courseware_mobile_type + '\'' +
                ", definition='" + definition + '\'' +
                ", manifest='" + manifest + '\'' +
                ", completed_count='" + completed_count + '\'' +
                ", like_count='" + like_count + '\'' +
                ", dislike_count='" + dislike_count + '\'' +
                ", is_annual_enabled='" + is_annual_enabled + '\'' +
                ", user_course_id='" + user_course_id + '\'' +
                ", elective_type='" + elective_type + '\'' +
                ", score='" + score + '\'' +
                ", last_study='" + last_study + '\'' +
                ", is_completed='" + is_completed + '\'' +
                ", complete_time='" + complete_time + '\'' +
                ", elective_create='" + elective_create + '\'' +
                ", study_duration='" + study_duration + '\'' +
                ", sco='" + sco + '\'' +
                ", is_favorite='" + is_favorite + '\'' +
                ", lecturer_details='" + lecturer_details + '\'' +
                '}';
    }
}
